/*
 * Binds a ResultListener to a FeedBackRequest observer, so a feedback reply goes to onSuccess and
 * a failure goes to onError.
 */
package app.net.api;

import com.minetra.freenote.bean.MsgBean;

public class FeedBackCallback extends FeedBackRequest.FeedBackObserver {

    public final ResultListener listener;

    public FeedBackCallback(FeedBackRequest request, ResultListener listener) {
        request.super();
        this.listener = listener;
    }

    @Override
    public void deliver(MsgBean result) {
        listener.onSuccess(result);
    }
}
