package app.net.api;

import com.google.gson.Gson;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MsgLoginRequest extends ApiRequest<LoginBean, MsgBean> {

    public void login(LoginBean bean, final ResultListener<MsgBean> callback) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiClient.ApiClientHolder.instance.sendRequest("http://203.0.113.10:96/",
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
            try {
                api.msgLogin(body)
                        .b(d.a.q.b_2.a())
                        .a(d.a.k.a.a_2.a())
                        .a(new d.a.h() {
                            @Override
                            public void a(d.a.l.b_2 disposable) {
                            }

                            @Override
                            public void a(Object o) {
                                MsgBean bean = (MsgBean) o;
                                deliver(bean);
                            }

                            @Override
                            public void a(Throwable throwable) {
                                listener.onError();
                            }

                            @Override
                            public void b() {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
