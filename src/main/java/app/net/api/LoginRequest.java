package app.net.api;

import com.google.gson.Gson;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.UserBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends ApiRequest<LoginBean, UserBean> {

    public void login(LoginBean bean, final ResultListener<UserBean> callback) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance.sendRequest("http://203.0.113.10:96/",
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
                if (api != null) {
                    api.userLogin(body)
                            .b(d.a.q.b_2.a())
                            .a(d.a.k.a.a_2.a())
                            .a(new d.a.h() {
                                @Override
                                public void a(d.a.l.b_2 disposable) {
                                }

                                @Override
                                public void a(Object o) {
                                    UserBean value = (UserBean) o;
                                    deliver(value);
                                }

                                @Override
                                public void a(Throwable throwable) {
                                    listener.onError();
                                }

                                @Override
                                public void b() {

                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
