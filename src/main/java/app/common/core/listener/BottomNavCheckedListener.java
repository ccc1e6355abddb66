/*
 * Turns each check change of the bottom radio group into a fragment switch on MainActivity. Both
 * fragments are made lazily and kept in the activity's fields, so later switches hand the same
 * instance to switchFragment.
 */
package app.common.core.listener;

import android.widget.RadioGroup;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.fragment.HomeFragment;
import com.minetra.freenote.fragment.MyFragment;

/**
 * Bottom navigation of the main screen: the home button shows HomeFragment, the other button
 * MyFragment. Each fragment is created once.
 */
public class BottomNavCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public BottomNavCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_home falls to the second branch, so every other button in
        // the group shows MyFragment.
        if (checkedId == R.id.rb_home) {
            if (activity.homeFragment == null) {
                activity.homeFragment = new HomeFragment();
            }
            MainActivity.switchFragment(activity, activity.homeFragment);
        } else {
            if (activity.myFragment == null) {
                activity.myFragment = new MyFragment();
            }
            MainActivity.switchFragment(activity, activity.myFragment);
        }
    }
}
