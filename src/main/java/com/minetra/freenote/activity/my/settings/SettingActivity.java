/*
 * Settings screen that mirrors stored state into its widgets. The gesture-lock switch shows the
 * "app_data" GESTURE_LOCK_ON_OFF flag, and the login button text follows UserManager's login
 * state. Clicks are handed to listener objects that receive this activity. onResume re-reads both
 * values so changes made on other screens, such as GestureLockActivity, show on return.
 */
package com.minetra.freenote.activity.my.settings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.UserManager;
import app.badge.TaskManager;
import app.notes.core.helper.SettingHelper;
import app.ui.settings.listeners.GestureLockClickListener;
import app.ui.settings.listeners.LogoutClickListener;
import app.ui.settings.listeners.NightModeClickListener;
import app.ui.settings.listeners.SettingsAccountClickListener;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.other.Const;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class SettingActivity extends BaseActivity {

    public SettingHelper settingHelper = new SettingHelper();
    /**
     * These view fields are assigned by SettingActivity_ViewBinding from views looked up by id in
     * the activity_setting layout.
     */
    public SwitchButton switchButton;
    public TextView login_out_btn;
    public FreenoteNavigationBar suggest_back;
    public RelativeLayout data_restore;

    public RelativeLayout day_mode;
    public TextView day_mode_title;
    public ImageView day_mode_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Sets the switch from preferences before attaching its click listener, then hands each click
     * to a listener object constructed with this activity.
     */
    @Override
    public void initViews() {
        //初始化TaskManager单例
        TaskManager.getInstance();
        //恢复手势锁开关
        restoreGestureSwitch();
        //手势锁开关点击事件
        switchButton.setOnClickListener(new GestureLockClickListener(this));
        //恢复登录按钮的状态
        refreshLoginButton();
        //退出或登录按钮点击事件
        login_out_btn.setOnClickListener(new LogoutClickListener(this));
        //数据恢复按钮点击事件
        data_restore.setOnClickListener(new SettingsAccountClickListener(this));
        //夜间模式开关
        day_mode.setOnClickListener(new NightModeClickListener(this));
        //返回按钮点击事件
        suggest_back.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onBackClick() {
                SettingActivity.this.finish();
            }

            @Override
            public void onSaveClick() {

            }
        });
    }

    /**
     * 刷新登录按钮状态
     */
    public final void refreshLoginButton() {
        if (UserManager.getInstance().isLoggedIn()) {
            //用户如果登录，把登录按钮设置为退出登录
            login_out_btn.setText("退出登录");
        } else {
            //用户如果未登录，把退出登录按钮设置为登录
            login_out_btn.setText("登录");
        }
    }

    /**
     * 恢复手势锁开关
     */
    public final void restoreGestureSwitch() {
        // Defaults to false, so the lock shows as off when the flag has never been written.
        boolean gesture = SpUtil.getBoolean(SettingActivity.this, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
        switchButton.setChecked(gesture);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginButton(); //刷新登录按钮状态
        // Reads the flag again on each resume, the same way restoreGestureSwitch does, so the
        // switch matches any change made while another screen was on top.
        boolean gesture = SpUtil.getBoolean(this, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
        switchButton.setChecked(gesture);
    }
}
