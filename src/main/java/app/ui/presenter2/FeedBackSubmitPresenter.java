/*
 * Sends the feedback bean set by the screen and reports the outcome to the FeedBackView.
 * submitFeedback turns feedBackBean into a JSON body and passes it to the shared ApiClient with a
 * FeedBackCallback. That callback's listener shows the result or the failure, but only while the
 * presenter is alive.
 */
package app.ui.presenter2;

import com.google.gson.Gson;
import com.minetra.freenote.bean.FeedBackBean;
import com.minetra.freenote.bean.MsgBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.api.FeedBackCallback;
import app.net.api.FeedBackRequest;
import app.net.api.ResultListener;
import app.ui.base.WeakHolder;
import app.note.core.contract.FeedBackView;
import app.util.ApiClient;

public class FeedBackSubmitPresenter extends WeakHolder<FeedBackView> {
    public FeedBackBean feedBackBean;

    @Override
    public void load() {
    }

    // Sends the bean the screen set in feedBackBean.
    public void submitFeedback() {
        // With no bean set, nothing is sent and the view gets no callback.
        if (this.feedBackBean != null) {
            // A fresh FeedBackRequest is made on each call and serves only as the enclosing
            // instance that the FeedBackCallback needs.
            FeedBackRequest request = new FeedBackRequest();
            ResultListener<MsgBean> listener = new ResultListener<MsgBean>() {
                @Override
                public void onSuccess(MsgBean result) {
                    if (isAlive()) {
                        getTarget().showFeedbackResult(result);
                    }
                }

                @Override
                public void onError() {
                    if (isAlive()) {
                        getTarget().showFeedbackFailed();
                    }
                }
            };
            String json = new Gson().toJson(feedBackBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance
                    .sendRequest(ApiClient.baseUrl(), body, new FeedBackCallback(request, listener));
        }
    }
}
