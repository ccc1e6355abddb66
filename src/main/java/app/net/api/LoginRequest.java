/*
 * Serializes a LoginBean to JSON, sends it for a user login and answers with a UserBean. login
 * builds the JSON body and passes it, with a UserLoginObserver, to the shared ApiClient's
 * sendRequest. The observer keeps the ApiService from onApiReady; once onBodyReady runs, it calls
 * userLogin on the io scheduler and receives the reply on the main thread. A success goes through
 * deliver, which login's anonymous subclass forwards to onSuccess, while a failure goes straight
 * to the listener's onError.
 */
package app.net.api;

import com.google.gson.Gson;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.UserBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends ApiRequest<LoginBean, UserBean> {

    /**
     * Exceptions thrown while building or sending are printed and swallowed, and in that case the
     * callback gets neither onSuccess nor onError.
     */
    public void login(LoginBean bean, final ResultListener<UserBean> callback) {
        try {
            String json = new Gson().toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance.sendRequest(ApiClient.baseUrl(),
                    body, new UserLoginObserver(callback) {
                        @Override
                        public void deliver(UserBean result) {
                            callback.onSuccess(result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it is created through a LoginRequest instance; the listener passed in serves
     * only the error path, while successes go to deliver.
     */
    public abstract class UserLoginObserver implements ApiClient.ResponseCallback<UserBean> {

        public ApiService api;
        private final ResultListener<UserBean> listener;

        public UserLoginObserver(ResultListener<UserBean> listener) {
            this.listener = listener;
        }

        public abstract void deliver(UserBean result);

        @Override
        public void onApiReady(ApiService api) {
            this.api = api;
        }

        @Override
        public void onBodyReady(RequestBody body) {
            try {
                // Without a prior onApiReady the body is dropped and nothing is reported.
                if (api != null) {
                    api.userLogin(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onNext(UserBean result) {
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
