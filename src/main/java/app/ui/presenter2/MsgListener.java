/*
 * Shows a MsgBean reply on the UserCheckPresenter's view; errors are ignored.
 */
package app.ui.presenter2;

import com.minetra.freenote.bean.MsgBean;

import app.net.api.ResultListener;

public class MsgListener implements ResultListener {

    public final UserCheckPresenter presenter;

    public MsgListener(UserCheckPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // Raw type: the result arrives as Object and must be a MsgBean, and this cast sits outside
        // the try.
        MsgBean msg = (MsgBean) result;
        try {
            presenter.getTarget().showMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError() {

    }
}
