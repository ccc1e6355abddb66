package app.net.api;

import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;

import app.note.core.contract.ApiService;
import app.util.ApiClient;
import okhttp3.RequestBody;

public class RequestTask extends ApiRequest<LoginBean, MsgBean> {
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
                if (api != null) {
                    api.altLogin(body)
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
                                    // every observer of this kind is an HttpCallback
                                    ((HttpCallback) AltLoginObserver.this).listener.onError();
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
