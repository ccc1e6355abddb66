/*
 * Submits a feedback body through the API service and returns the reply on the Android main
 * thread. A FeedBackObserver is created against a FeedBackRequest instance. It first receives the
 * service in onApiReady, then the body in onBodyReady, which subscribes on the io scheduler and
 * hands each reply to deliver. Errors go to the listener held by the FeedBackCallback subclass,
 * and completion does nothing.
 */
package app.net.api;

import com.minetra.freenote.bean.FeedBackBean;
import com.minetra.freenote.bean.MsgBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class FeedBackRequest extends ApiRequest<FeedBackBean, MsgBean> {
    /**
     * Inner class, so each instance needs an enclosing FeedBackRequest; subclasses build it with
     * request.super().
     */
    public abstract class FeedBackObserver implements ApiClient.ResponseCallback<MsgBean> {

        public ApiService api;

        public abstract void deliver(MsgBean result);

        @Override
        public void onApiReady(ApiService api) {
            this.api = api;
        }

        @Override
        public void onBodyReady(RequestBody body) {
            // If onApiReady has not stored a service yet, the body is dropped and no listener
            // method is called.
            if (api != null) {
                api.submitFeedBack(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(MsgBean result) {
                                deliver(result);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // every observer of this kind is a FeedBackCallback
                                ((FeedBackCallback) FeedBackObserver.this).listener.onError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }
}
