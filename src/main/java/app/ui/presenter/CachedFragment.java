/*
 * Fragment base that pairs itself with a weakly held presenter. On each resume it registers with
 * the default EventBus, creates and targets the presenter the first time, and refreshes its view.
 * A posted RefreshEvent makes the presenter reload. On destroy it clears the presenter's reference
 * and unregisters.
 */
package app.ui.presenter;

import android.util.Log;

import app.ui.base.BaseFragment;
import app.ui.base.WeakHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

public abstract class CachedFragment<V, T extends WeakHolder> extends BaseFragment {

    public T presenter;

    @Override
    public void loadOnResume() {
        // Checked because loadOnResume runs on every resume, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d("ZH_FreeNote", "onReusme load" + this);
        // The presenter survives pause and resume, so it is built only once per fragment instance
        // until onDestroy.
        if(presenter == null){
            presenter = createPresenter();
            presenter.setTarget(this);
        }
        refreshView();
    }

    public abstract T createPresenter();

    public abstract void refreshView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ZH_FreeNote", "onDestroy " + getClass());
        if(presenter != null){
            // drop the holder's reference to this fragment
            WeakReference ref = presenter.ref;
            if(ref != null){
                ref.clear();
                presenter.ref = null;
            }
            presenter = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, and only while registered, that is from the first resume until
     * destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent refreshEvent) {
        if(presenter != null){
            presenter.load();
        }
    }

    public enum RefreshEvent{
        REFRESH
    }

}
