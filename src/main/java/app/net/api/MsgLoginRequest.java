/*
 * Serializes a LoginBean to JSON, sends it through msgLogin and answers with a MsgBean. login
 * passes the body and a MsgLoginObserver to the shared ApiClient's sendRequest. The observer
 * stores the ApiService in onApiReady; in onBodyReady it subscribes on the io scheduler and
 * observes on the main thread. A reply goes to deliver, which login's anonymous subclass forwards
 * to onSuccess, and an error goes to the listener's onError.
 */
package app.net.api;

import com.google.gson.Gson;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MsgLoginRequest extends ApiRequest<LoginBean, MsgBean> {

    /**
     * Any exception while serializing or sending is printed and swallowed, and the callback then
     * hears nothing.
     */
    public void login(LoginBean bean, final ResultListener<MsgBean> callback) {
        try {
            String json = new Gson().toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance.sendRequest(ApiClient.baseUrl(),
                    body, new MsgLoginObserver(callback) {
                        @Override
                        public void deliver(MsgBean result) {
                            callback.onSuccess(result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class created through a MsgLoginRequest instance; the listener from the constructor
     * serves only the error path.
     */
    public abstract class MsgLoginObserver implements ApiClient.ResponseCallback<MsgBean> {

        public ApiService api;
        private final ResultListener<MsgBean> listener;

        public MsgLoginObserver(ResultListener<MsgBean> listener) {
            this.listener = listener;
        }

        public abstract void deliver(MsgBean result);

        @Override
        public void onApiReady(ApiService api) {
            this.api = api;
        }

        @Override
        public void onBodyReady(RequestBody body) {
            // onApiReady must have run first: with api still null this call throws, the catch
            // below prints the exception and no listener method runs.
            try {
                api.msgLogin(body)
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
                                listener.onError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
