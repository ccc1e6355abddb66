/*
 * Sends a request body through altLogin and returns the MsgBean reply on the Android main thread.
 * An AltLoginObserver is built against a RequestTask instance and keeps the ApiService from
 * onApiReady. onBodyReady then subscribes on the io scheduler, passes each reply to deliver and
 * routes errors to the listener of the HttpCallback subclass. Exceptions raised while setting up
 * the call are printed and swallowed.
 */
package app.net.api;

import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class RequestTask extends ApiRequest<LoginBean, MsgBean> {
    /**
     * Inner class, so subclasses such as HttpCallback call request.super() to supply the enclosing
     * RequestTask.
     */
    public abstract class AltLoginObserver implements ApiClient.ResponseCallback<MsgBean> {

        public ApiService api;

        public abstract void deliver(MsgBean result);

        @Override
        public void onApiReady(ApiService api) {
            this.api = api;
        }

        @Override
        public void onBodyReady(RequestBody body) {
            try {
                // If no service has been stored yet, nothing is sent and no listener method runs.
                if (api != null) {
                    api.altLogin(body)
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
                                    // every observer of this kind is an HttpCallback
                                    ((HttpCallback) AltLoginObserver.this).listener.onError();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
