/*
 * Holds the two feedback fields, content and contact. They can only be written through setters and
 * are then serialized as the request body.
 */
package com.minetra.freenote.bean;

/**
 * Request body of the feedback call.
 */
public class FeedBackBean {
    private String feedbackContent;
    private String feedbackContact;

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackContact(String feedbackContact) {
        this.feedbackContact = feedbackContact;
    }
}
