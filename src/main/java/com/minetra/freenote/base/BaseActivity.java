/*
 * Base for the app's screens. It drops duplicate launches, then styles the status bar, inflates
 * and binds the layout, and lets the subclass set up its views. It forwards pause and resume to
 * Umeng analytics. On resume it opens the gesture-lock screen while the shared lock flag is armed
 * and the lock is enabled.
 */
package com.minetra.freenote.base;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.util.SpUtil;

import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.CalendarActivity;
import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;
import com.minetra.freenote.activity.splash.SplashActivity;
import com.minetra.freenote.other.Const;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean isSubPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this new instance at once. The
        // return skips layout inflation and initViews.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        //默认情况下都是二级页面
        if ((this instanceof MainActivity || this instanceof CalendarActivity))
            isSubPage = false;
        else
            isSubPage = true;
        // MainActivity and CalendarActivity get the top-level status-bar style; every other screen
        // gets the sub-page style.
        DateTimeUtils.setStatusBar(this,true,isSubPage);

        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist. initViews runs after binding so
        // that bound fields are set.
        ButterKnife.bind(this);


        initViews();
    }


    /**
     * 获取布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图 操作
     */
    public abstract void initViews();

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);


        // Splash and password-reset screens never trigger the lock, so those flows can complete
        // without it.
        if(!(this instanceof SplashActivity) && !(this instanceof ForgetPwdActivity) ) {

            if (Const.GESTURE_LOCK_IS_CHECK &&
                    SpUtil.getBoolean(this, "app_data", Const.GESTURE_LOCK_ON_OFF, false)) {
                Intent intent = new Intent(this, GestureLockActivity.class);
                // SINGLE_TOP keeps a second lock screen from stacking if one is already on top;
                // the extra "1" is the lock type the lock screen receives.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("gestrue_lock_type", "1");
                startActivity(intent);
            }
        }

    }
}
