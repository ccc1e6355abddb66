/*
 * Binds a ResultListener to a RequestTask observer, so an altLogin reply goes to onSuccess and a
 * failure goes to onError.
 */
package app.net.api;

import com.minetra.freenote.bean.MsgBean;

public class HttpCallback extends RequestTask.AltLoginObserver {

    public final ResultListener listener;

    public HttpCallback(RequestTask request, ResultListener listener) {
        request.super();
        this.listener = listener;
    }

    @Override
    public void deliver(MsgBean result) {
        listener.onSuccess(result);
    }
}
