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
    public FeedBackBean feedBack;

    @Override
    public void release() {
        // do request
        if (this.feedBack != null) {
            FeedBackRequest request = new FeedBackRequest();
            FeedBackBean feedBack = this.feedBack;
            ResultListener<MsgBean> listener = new ResultListener<MsgBean>() {
                @Override
                public void onSuccess(MsgBean result) {
                    if (isAlive()) {
                        getTarget().onSubmitted(result);
                    }
                }

                @Override
                public void onError() {
                    if (isAlive()) {
                        getTarget().showError();
                    }
                }
            };
            String json = new Gson().toJson(feedBack);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance
                    .sendRequest("http://203.0.113.10:96/", body, new FeedBackCallback(request, listener));
        }
    }
}
