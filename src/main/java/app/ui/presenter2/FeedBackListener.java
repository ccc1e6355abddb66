/*
 * Passes a MsgBean reply to the FeedBackPresenter's view through onMessage while the presenter is
 * alive; errors are ignored.
 */
package app.ui.presenter2;

import com.minetra.freenote.bean.MsgBean;

import app.net.api.ResultListener;

public class FeedBackListener implements ResultListener {

    public final FeedBackPresenter presenter;

    public FeedBackListener(FeedBackPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // Raw type: the result arrives as Object and must be a MsgBean.
        MsgBean msg = (MsgBean) result;
        if (presenter.isAlive()) {
            presenter.getTarget().onMessage(msg);
        }
    }

    @Override
    public void onError() {

    }
}
