/*
 * The two outcomes of a feedback submission: the server's answer message, or a failure with no
 * answer.
 */
package app.note.core.contract;

import com.minetra.freenote.bean.MsgBean;

/**
 * Screen that submits feedback.
 */
public interface FeedBackView {
    void showFeedbackResult(MsgBean msg);

    void showFeedbackFailed();
}
