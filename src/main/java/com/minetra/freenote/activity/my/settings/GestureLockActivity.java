/*
 * Runs a pattern-lock screen in one of three modes taken from the "gestrue_lock_type" intent
 * extra. Mode "0" records a new pattern drawn twice, "1" checks a drawing against the stored
 * pattern, and "2" checks it and then switches the lock off. GestureLockView reports each finished
 * drawing through onPasswordSet. That method compares the drawing with the "app_data" preferences
 * or writes it there, or passes it to syncUnlockPassword for a logged-in user. A success in any
 * mode clears the shared Const.GESTURE_LOCK_IS_CHECK flag and finishes the activity.
 */
package com.minetra.freenote.activity.my.settings;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.account.UserManager;
import app.lock.gesture.callback.GestureCallback;
import app.lock.gesture.style.AlphaDotStyle;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.settings.lock.GestureLockView;
import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;
import com.minetra.freenote.other.Const;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class GestureLockActivity extends AppCompatActivity implements GestureCallback {

    public FreenoteNavigationBar lockBar;
    public TextView resetBtn;
    public TextView forgetPwdLock;
    public GestureLockView gestureLockView;
    public TextView tvTitle;
    public String gestureLockType;
    /**
     * First drawing in mode "0"; empty means the next drawing counts as the first. It is set only
     * from a drawing of at least 4 characters. It is cleared by the reset button, by a saved
     * match, and at each check in modes "1" and "2".
     */
    public String firstPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTimeUtils.setStatusBar(this, true, true);
        setContentView(R.layout.activity_gesture_lock);

        lockBar = findViewById(R.id.lock_bar);
        resetBtn = findViewById(R.id.reset_btn);
        forgetPwdLock = findViewById(R.id.forget_pwd_lock);

        gestureLockView = findViewById(R.id.glv);
        gestureLockView.setPainter(new AlphaDotStyle());
        gestureLockView.setGestureLockListener(this);

        lockBar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onSaveClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts mode "0" from the first drawing; the pattern view itself is not reset
                // here.
                firstPassword = "";
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        gestureLockType = getIntent().getStringExtra("gestrue_lock_type");
        Log.i("gestrue_lock_type", gestureLockType);
        // 0设置密码界面 1解锁密码界面 2验证当前解锁密码是否正确的界面
        if (gestureLockType.equals("0")) {
            resetBtn.setVisibility(View.VISIBLE);
        } else {
            resetBtn.setVisibility(View.INVISIBLE);
        }
        if (gestureLockType.equals("1") || gestureLockType.equals("2")) {
            tvTitle.setText("请输入密码");
            tvTitle.setTextColor(Color.BLACK);
        }

        // The bar holds the only back action, since onBackPressed is empty. In mode "1" the bar is
        // hidden, so this code finishes the activity only after a matching drawing.
        if (gestureLockType.equals("2") || gestureLockType.equals("0")) {
            lockBar.setVisibility(View.VISIBLE);
        } else {
            lockBar.setVisibility(View.INVISIBLE);
        }

        lockBar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onSaveClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Forgot-password shows only for a logged-in user on a checking screen (mode "1" or "2"),
        // never while a pattern is being set.
        if (UserManager.getInstance().isLoggedIn()) {
            //用户处于登录状态
            if (gestureLockType.equals("1") || gestureLockType.equals("2")) {
                //修改解锁密码的界面是否添加“忘记密码”选项
                forgetPwdLock.setVisibility(View.VISIBLE);
            } else {
                //修改解锁开关的界面不能添加“忘记密码”选项
                forgetPwdLock.setVisibility(View.INVISIBLE);
            }
        } else {
            //用户处于未登录状态
            forgetPwdLock.setVisibility(View.INVISIBLE);
        }

        //忘记密码点击事件
        forgetPwdLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GestureLockActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 锁屏界面屏蔽返回键
    }

    @Override
    public void onPasswordSet(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (gestureLockType.equals("2")) {

            firstPassword = "";

            // 解锁密码时，验证解锁密码是否一致
            String unLockPassword = SpUtil.getString(getApplicationContext(), "app_data", Const.GESTURE_LOCK_PASSWORD, "");
            // On a match in mode "2" the lock is turned off. For a logged-in user it is cleared on
            // the user record; otherwise the off flag and an empty pattern are written locally.
            if (password.equals(unLockPassword)) {
                Const.GESTURE_LOCK_IS_CHECK = false;
                if (UserManager.getInstance().isLoggedIn()) {
                    //将用户的解锁密码设置为空
                    syncUnlockPassword("");
                } else {
                    //用户处于未登录状态
                    SpUtil.putBoolean(getApplicationContext(), "app_data", Const.GESTURE_LOCK_ON_OFF, false);
                    SpUtil.putString(getApplicationContext(), "app_data", Const.GESTURE_LOCK_PASSWORD, "");
                }
                finish();
            } else {
                // A miss only turns the title red; the view is still reset below, so the user can
                // draw again.
                tvTitle.setText("密码输入错误");
                tvTitle.setTextColor(Color.RED);
            }

        } else if (gestureLockType.equals("1")) {

            firstPassword = "";

            // 解锁密码时，验证解锁密码是否一致
            String unLockPassword = SpUtil.getString(getApplicationContext(), "app_data", Const.GESTURE_LOCK_PASSWORD, "");
            // Mode "1" only verifies: the stored pattern and the on/off switch stay as they are.
            if (password.equals(unLockPassword)) {
                Const.GESTURE_LOCK_IS_CHECK = false;
                finish();
            } else {
                tvTitle.setText("密码输入错误");
                tvTitle.setTextColor(Color.RED);
            }

        } else if (gestureLockType.equals("0")) {   // 设置密码

            // Second drawing in mode "0": "1478" then "1478" saves the pattern. A different second
            // drawing shows a toast and keeps firstPassword, so the next try is compared with the
            // same first drawing until reset is tapped.
            if (!TextUtils.isEmpty(firstPassword)) {
                if (firstPassword.equals(password)) {
                    DateTimeUtils.showToast(this, "设置密码成功", Toast.LENGTH_SHORT);
                    //判断用户是否处于登录状态,登录时同步解锁密码,未登录时保存在本地
                    Const.GESTURE_LOCK_IS_CHECK = false;
                    firstPassword = "";
                    if (UserManager.getInstance().isLoggedIn()) {
                        syncUnlockPassword(password);
                    } else {
                        SpUtil.putBoolean(getApplicationContext(), "app_data", Const.GESTURE_LOCK_ON_OFF, true);
                        SpUtil.putString(getApplicationContext(), "app_data", Const.GESTURE_LOCK_PASSWORD, password);
                    }
                    finish();
                } else {
                    DateTimeUtils.showToast(this, "密码和第一次不同", Toast.LENGTH_SHORT);
                }
            } else {
                // 第一次
                if (!TextUtils.isEmpty(password) && password.length() >= 4) {
                    // Only a drawing of at least 4 characters is kept. "123" goes to the else
                    // branch and leaves firstPassword empty; "1234" is kept and the user is asked
                    // to draw again.
                    firstPassword = password;
                    DateTimeUtils.showToast(this, "请再次绘制密码图案", Toast.LENGTH_SHORT);
                } else {
                    firstPassword = "";
                    DateTimeUtils.showToast(this, "图案连接点要至少4个", Toast.LENGTH_SHORT);
                }
            }
        }

        // 本次 password 已经接收完，刷新界面，以便下次重新接收 password
        gestureLockView.reset();
    }

    @Override
    public void onPasswordReset() {

    }

    @Override
    public void onPasswordConfirm(String password) {

    }

    /**
     * 同步用户的解锁密码
     */
    public final void syncUnlockPassword(String password) {
        //如果用户登录，就将解锁密码设置到User对象并保存，再调用登录
        if (UserManager.getInstance().isLoggedIn()) {
            // An empty string clears the saved pattern. The user is saved in the background and
            // login is started, but both callbacks are empty, so the caller finishes without
            // waiting for or checking the result.
            UserManager.getInstance().user.getData().getUserInfo().setUserUnlockPwd(password);
            UserManager.getInstance().saveUserInBackground();
            UserManager.getInstance().login(new UserManager.LoginCallback() {
                @Override
                public void onSuccess() {
                    //登录成功
                }

                @Override
                public void onFailure() {
                    //登录失败
                }
            });
        }
    }
}
