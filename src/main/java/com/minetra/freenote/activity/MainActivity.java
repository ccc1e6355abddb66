/*
 * Hosts the app's main screen: it switches between a home fragment and a "my" fragment in one
 * container, tracks the current page type from EventBus events, and runs one-time startup work in
 * initViews. The view fields are filled by MainActivity_ViewBinding, and initViews attaches
 * listeners to them, so the binding must run before it. Startup registers with EventBus, asks for
 * a widget broadcast when widgets are stored, requests permissions, sets up an optional badge and
 * calls into Hs and Ad. onDestroy undoes the EventBus registration and calls the matching clear
 * methods. A first back press only shows a toast; the next one finishes.
 */
package com.minetra.freenote.activity;

import common.util.DateTimeUtils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.listener.AddButtonClickListener;
import app.common.core.listener.BottomNavCheckedListener;
import app.common.core.listener.PermissionCallback;
import app.util.Callback;
import app.util.CallbackBinder;
import app.util.SpUtil;
import app.request.RequestHelper;
import app.badge.view.Badge;

import com.ddee.dfs.R;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk_3.Hs;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.fragment.HomeFragment;
import com.minetra.freenote.fragment.MyFragment;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.receiver.FreenoteWidgetProvider;
import com.minetra.freenote.service.FreenoteRemindService;
import com.minetra.freenote.view.badgeview.QBadgeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    public FrameLayout frg_container;
    public RadioGroup bottom_nav;
    public ImageView add_btn_main;
    public RadioButton rb_home;
    public ImageView my_badge_remind;
    /**
     * Set to FREENOTE at startup and then updated by EventBus posts.
     */
    public TaskType currentPageType;
    /**
     * Filled lazily by switchFragment on its first call.
     */
    public FragmentManager fragmentManager;
    public HomeFragment homeFragment;
    public MyFragment myFragment;
    public RxPermissions permissionHelper;
    /**
     * Set on the first back press and never cleared in this class, so any later press exits.
     */
    public boolean backPressed;

    // Lets callbacks outside this class show the privacy dialog
    public static void requestPrivacyDialog(MainActivity activity) {
        activity.showPrivacyDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        try {
            // 1、 初始化全局变量
            currentPageType = TaskType.FREENOTE;
            // Must precede any TaskType post for onPageTypeChanged to receive it, and is balanced
            // by unregister in onDestroy.
            EventBus.getDefault().register(this);
            final SharedPreferences widgetSaved = getSharedPreferences("freenote_widget", Context.MODE_PRIVATE);
            // "widget_conut" is the key spelled as stored; a non-zero count means widgets exist,
            // and the restart broadcast is sent only when the remind service is not already
            // running.
            int widgetCount = widgetSaved.getInt("widget_conut", 0);
            if (widgetCount != 0) {
                if (!SpUtil.isServiceRunning(this, FreenoteRemindService.class.getName())) {
                    sendRestartWidgetBroadcast();
                }
            }
            permissionHelper = new RxPermissions(this);
            // The grant result is handled by PermissionCallback, asynchronously to the rest of
            // initViews.
            permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new PermissionCallback(this));
            bottom_nav.setOnCheckedChangeListener(new BottomNavCheckedListener(this));
            // The listener is attached first so that checking rb_home triggers it for the initial
            // tab.
            rb_home.setChecked(true);
            add_btn_main.setOnClickListener(new AddButtonClickListener(this));
            initBadge();
            String key=  "YOUR_HS_APP_ID";
            // The same string is passed as both of the last two arguments.
            Hs.config(getApplicationContext(), key, key);

            Ad.initLockerAd(getApplicationContext(),
                    "YOUR_AD_APP_ID",
                    "YOUR_LOCKER_AD_ID");

            Ad.configAD(getApplicationContext());
            Ad.prepareSplashAd(this,
                    "YOUR_AD_APP_ID",
                    "YOUR_SPLASH_AD_ID");
        } catch (Exception e) {
            // An exception in any step skips every step after it and is only printed.
            e.printStackTrace();

        }
    }

    /**
     * POSTING delivers on the posting thread, so currentPageType may be written off the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPageTypeChanged(TaskType taskType) {
        currentPageType = taskType;
    }

    public Badge badgeView;
    public boolean showBadge;

    public final void initBadge() {
        showBadge = SpUtil.getBoolean(getApplicationContext(),
                "freenote_config", "isNewFunction", false);
        // The badge is created only when the stored flag is true, so badgeView stays null
        // otherwise.
        if (showBadge) {
            badgeView = new QBadgeView(this).bindTarget(my_badge_remind).setBadgeText("");
            badgeView.setBadgeBackground(getResources().getDrawable(R.drawable.badge));
            badgeView.setGravityOffset(70.0F, 5.0F, true);
        }

    }

    public final void showPrivacyDialog() {
        Callback callback = new Callback() {
            @Override
            public void onCallback() {
            }
        };
        int privacyState = SpUtil.getInt(this, "privacy_file", "KEY_IS_SHOW_PRIVACYDIALOG", -1);
        // -1 is the default when the key was never stored; any stored value of zero or more skips
        // the dialog.
        if (privacyState < 0) {
            new RequestHelper(this, new CallbackBinder(this, callback)).show();
        }
    }

    public final void sendRestartWidgetBroadcast() {
        Intent intent = new Intent("com.freenote.widget.RESTART");
        // The explicit component restricts delivery to FreenoteWidgetProvider.
        intent.setComponent(new ComponentName(this.getBaseContext(), FreenoteWidgetProvider.class));
        sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK returns the user to the home tab.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            rb_home.setChecked(true);
        }
    }

    /**
     * 该方法为回退处理
     **/
    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
        } else {
            backPressed = true;
            DateTimeUtils.showToast(this, "再次点击，将退出应用", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The Hs and Ad clear calls run before super.onDestroy.
        Hs.clear(getApplicationContext());
        Ad.clear(getApplicationContext());
        super.onDestroy();
    }

    /**
     * Adds the fragment under a "home" or "my" tag if it is not yet added, hides the other
     * fragment if that field is set, shows this one and commits. Any fragment that is not a
     * HomeFragment takes the "my" branch.
     */
    public static void switchFragment(MainActivity mainActivity, Fragment fragment) {
        if (mainActivity.fragmentManager == null) {
            mainActivity.fragmentManager = mainActivity.getSupportFragmentManager();
        }
        FragmentTransaction transaction = mainActivity.fragmentManager.beginTransaction();
        if (fragment instanceof HomeFragment) {
            // On the first switch home is added, and with myFragment still null it is only shown.
            if (!fragment.isAdded()) {
                transaction.add(R.id.frg_container, fragment, "home");
            }
            if (mainActivity.myFragment != null) {
                transaction.hide(mainActivity.myFragment);
                transaction.show(fragment);
                transaction.commit();
            } else {
                transaction.show(fragment);
                transaction.commit();
            }
        } else {
            if (!fragment.isAdded()) {
                transaction.add(R.id.frg_container, fragment, "my");
            }
            // A homeFragment that was set but never added would make hide act on an unattached
            // fragment.
            if (mainActivity.homeFragment != null) {
                transaction.hide(mainActivity.homeFragment);
                transaction.show(fragment);
                transaction.commit();
            } else {
                transaction.show(fragment);
                transaction.commit();
            }
        }
    }
}
