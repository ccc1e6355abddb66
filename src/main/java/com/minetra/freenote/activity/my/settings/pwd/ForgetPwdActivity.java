/*
 * Drives a password-reset screen that works by verification code. initViews sets up the countdown
 * state and attaches separate listener objects to the phone field, the code field, the timer
 * label, the confirm button and the back action, passing each one this activity. The views and
 * state are public fields, so those listeners can reach them. Results come back through the
 * UserView methods: showMessage shows server messages, and setLoggedIn reports the verification
 * outcome, moving on to the gesture lock screen on success.
 */
package com.minetra.freenote.activity.my.settings.pwd;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.note.core.contract.UserView;

import app.forgetpwd.listener.ForgetPwdBackListener;
import app.forgetpwd.listener.GetVcodeClickListener;
import app.forgetpwd.listener.PhoneFocusListener;
import app.forgetpwd.listener.PhoneTextWatcher;
import app.forgetpwd.listener.VcodeFocusListener;
import app.forgetpwd.listener.VcodeTextWatcher;
import app.forgetpwd.listener.VerifyClickListener;
import app.ui.handler.ActivityHandler;
import app.ui.presenter2.UserCheckPresenter;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.PresenterActivity;
import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class ForgetPwdActivity extends PresenterActivity<UserView, UserCheckPresenter>
        implements UserView {

    public FreenoteNavigationBar forget_pwd_bar;

    public EditText forget_input_phone;//输入手机

    public TextView forget_error_phone_num;//输入手机号错误信息

    public EditText forget_input_vcode;//输入验证码

    public TextView forget_second_num;

    public TextView forget_error_vcode_num;//输入验证码错误提醒

    public Button forget_confirm_btn;

    public TextView forget_vcode_timer;


    public ActivityHandler handler;

    /**
     * Seconds left on the resend countdown. initViews sets it to 60 and shows it in
     * forget_second_num with an "s" suffix.
     */
    public int countdownSeconds;

    public boolean canSendCode;

    public boolean phoneValid;

    public String phoneNum;

    public String vcode;

    public Runnable countdownTask;

    public LoginBean loginBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_lock;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initViews() {
        // Every bound view field is dereferenced here, so the views must already be bound when
        // this runs. The error labels start INVISIBLE, which keeps their layout space.
        countdownSeconds = 60;
        canSendCode = true;
        forget_second_num.setText(countdownSeconds + "s");
        handler = new ActivityHandler(this);
        loginBean = new LoginBean();
        forget_pwd_bar.setOnActionListener(new ForgetPwdBackListener(this));//设置返回
        forget_error_phone_num.setVisibility(View.INVISIBLE);
        forget_error_vcode_num.setVisibility(View.INVISIBLE);
        forget_input_phone.addTextChangedListener(new PhoneTextWatcher(this));//手机号输入
        forget_input_phone.setOnFocusChangeListener(new PhoneFocusListener(this));//手机号输入栏输入状态
        forget_input_vcode.addTextChangedListener(new VcodeTextWatcher(this));//验证码输入
        forget_input_vcode.setOnFocusChangeListener(new VcodeFocusListener(this));//验证码输入状态
        forget_vcode_timer.setOnClickListener(new GetVcodeClickListener(this));//获取验证码
        forget_confirm_btn.setOnClickListener(new VerifyClickListener(this));//验证
    }

    @Override
    public UserCheckPresenter createPresenter() {
        return new UserCheckPresenter();
    }

    @Override
    public void showMessage(MsgBean msgBean) {
        // Only a message whose code is 1 is shown. A null bean or any other code is dropped
        // without feedback.
        if (msgBean != null && msgBean.getCode() == 1) {
            DateTimeUtils.showToast(this, msgBean.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setLoggedIn(boolean isTrue) {
        // On success the gesture lock screen opens with type "0", and finish() removes this form
        // from the back stack.
        if (isTrue) {
            Intent intent = new Intent(this, GestureLockActivity.class);
            intent.putExtra("gestrue_lock_type", "0");
            startActivity(intent);
            finish();
        } else {
            DateTimeUtils.showToast(this, "用户名或验证码不正确", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns true after a toast when phoneNum is null, empty or not exactly 11 characters, so a
     * 10-character entry fails. Only the length is checked, not the digits. A passing number is
     * also copied into loginBean, so the mobile is set there only when this returns false.
     */
    public static boolean isPhoneInvalid(ForgetPwdActivity context) {
        boolean invalid = false;
        //判断手机号
        if (TextUtils.isEmpty(context.phoneNum) || context.phoneNum.length() != 11) {
            DateTimeUtils.showToast(context, "无效手机号", Toast.LENGTH_SHORT);
            invalid = true;
        } else {
            context.loginBean.setUserMoblie(context.phoneNum);
        }
        return invalid;
    }
}
