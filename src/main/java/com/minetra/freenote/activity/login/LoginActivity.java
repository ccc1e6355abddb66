/*
 * Runs the phone-and-verification-code login screen. initViews wires two text watchers that copy
 * the inputs into phoneNum and vcode. A code button fires once the number is 11 characters and no
 * request is pending: it sends loginBean through the presenter's msgRequest and posts a
 * LoginCountdownTask one second later. A login button sends the number and a 6-character code
 * through userRequest. Both buttons pass through isPhoneInvalid first. The UserListener callbacks
 * onMessage and onUserLoaded toast the outcome, and the footer text carries two clickable spans
 * that open agreement pages.
 */
package com.minetra.freenote.activity.login;

import common.util.DateTimeUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.login.timer.LoginCountdownTask;
import app.ui.handler.ActivityHandler;
import app.account.UserListener;
import app.ui.presenter2.FeedBackPresenter;
import app.ui.presenter2.FeedBackListener;
import app.ui.presenter2.UserInfoListener;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.CommonWebViewActivity;
import com.minetra.freenote.activity.home.PresenterActivity;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.bean.UserBean;

public class LoginActivity extends PresenterActivity<UserListener, FeedBackPresenter> implements UserListener {
    public TextView get_vcode;
    /**
     * Created in initViews and used to post the countdown task.
     */
    public ActivityHandler handler;
    public EditText inout_phone_num;
    public EditText input_vcode_num;
    public TextView login_btn;
    public TextView privacy_text;
    /**
     * Shows the countdown; it reads 60s before any request and becomes visible when a code is
     * requested.
     */
    public TextView second_num;
    /**
     * initViews sets it true and a code request sets it false; while it is false, taps on
     * get_vcode do nothing.
     */
    public boolean canSendCode;
    /**
     * Starts at 60 in initViews and is shown in second_num with an s suffix.
     */
    public int countdownSeconds;
    /**
     * Holds the LoginCountdownTask posted on the most recent code request.
     */
    public Runnable countdownRunnable;
    public LoginBean loginBean;
    public String phoneNum = "";
    public String vcode = "";
    /**
     * Tracks whether phoneNum currently has exactly 11 characters, updated on every text change.
     */
    public boolean phoneValid;

    /**
     * Clickable span over part of the footer text; its title decides which agreement page the web
     * view activity opens.
     */
    public class AgreementSpan extends ClickableSpan {
        public Context context;
        public String title;

        public AgreementSpan(String title, Context context) {
            this.title = title;
            this.context = context;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(this.context, CommonWebViewActivity.class);
            // A title containing the user-service-agreement text opens that page; any other title,
            // such as the privacy title passed in initViews, opens the privacy page.
            if (this.title.contains("用户服务协议")) {
                intent.putExtra("url", "http://notes.example/content/agreement/user_agreement.html");
            } else {
                intent.putExtra("url", "http://notes.example/content/agreement/privacy_agreement.html");
            }
            this.context.startActivity(intent);
        }

        @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint textPaint) {
            // Sets only the colour and does not call the base class, so the link text is drawn
            // without the underline ClickableSpan adds by default.
            textPaint.setColor(this.context.getResources().getColor(R.color.color_52ae71));
        }
    }

    @Override
    public void onMessage(MsgBean msgBean) {
        // Only code 1 shows the message text; other codes and a null bean are ignored.
        if (msgBean != null && msgBean.getCode() == 1) {
            DateTimeUtils.showToast(this, msgBean.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onUserLoaded(UserBean userBean) {
        if (userBean != null) {
            // Code 1 toasts success, logs the bean and closes the screen; any other code toasts
            // the server message and keeps the screen open; null does nothing.
            if (userBean.getCode() == 1) {
                DateTimeUtils.showToast(this, "登录成功", Toast.LENGTH_SHORT);
                Log.d("ZH_FreeNote", "userBean 登录成功" + userBean.toString());
                finish();
                return;
            }
            DateTimeUtils.showToast(this, userBean.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
    }

    // Returns true when the entered phone number is invalid.
    public static boolean isPhoneInvalid(LoginActivity loginActivity) {
        // Length is the only test: "" or "12345" toasts and returns true, while any 11-character
        // string passes and is copied into loginBean as the mobile number.
        if (TextUtils.isEmpty(loginActivity.phoneNum) || loginActivity.phoneNum.length() != 11) {
            DateTimeUtils.showToast(loginActivity, "无效手机号", Toast.LENGTH_SHORT);
            return true;
        }
        loginActivity.loginBean.setUserMoblie(loginActivity.phoneNum);
        return false;
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void initViews() {
        this.countdownSeconds = 60;
        this.canSendCode = true;
        this.second_num.setText(this.countdownSeconds + "s");
        this.handler = new ActivityHandler(this);
        // loginBean is created here, and isPhoneInvalid writes into it, so it has to exist before
        // any button is clicked.
        this.loginBean = new LoginBean();
        this.inout_phone_num.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, so phoneValid and the button colour always match the current
                // length: 10 characters greys get_vcode, 11 switches it to color_6296E8, and 12
                // greys it again.
                LoginActivity.this.phoneNum = charSequence.toString();
                if (LoginActivity.this.phoneNum.length() == 11) {
                    LoginActivity.this.phoneValid = true;
                    LoginActivity.this.get_vcode.setTextColor(LoginActivity.this.getResources().getColor(R.color.color_6296E8));
                    return;
                }
                LoginActivity.this.phoneValid = false;
                LoginActivity.this.get_vcode.setTextColor(LoginActivity.this.getResources().getColor(R.color.common_gray_cc));
            }
        });
        this.input_vcode_num.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LoginActivity.this.vcode = charSequence.toString();
            }
        });
        this.get_vcode.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Both flags must hold: phoneValid from the watcher and canSendCode from the
                // previous request.
                if (LoginActivity.this.phoneValid && LoginActivity.this.canSendCode) {
                    // Rechecks the length and, on success, stores the number in loginBean, which
                    // the request below sends.
                    if (LoginActivity.isPhoneInvalid(LoginActivity.this)) {
                        return;
                    }
                    FeedBackPresenter presenter = LoginActivity.this.presenter;
                    presenter.msgRequest.login(LoginActivity.this.loginBean, new FeedBackListener(presenter));
                    LoginActivity.this.second_num.setVisibility(View.VISIBLE);
                    LoginActivity.this.countdownRunnable = new LoginCountdownTask(LoginActivity.this);
                    // The countdown task first runs one second (1000 ms) after the tap, on the
                    // activity's handler.
                    LoginActivity.this.handler.postDelayed(LoginActivity.this.countdownRunnable, 1000L);
                    // Cleared after posting, so a second tap during the countdown fails the check
                    // above and sends nothing.
                    LoginActivity.this.canSendCode = false;
                    Log.d("ZH_FreeNote", "get_vcode" + LoginActivity.this.canSendCode);
                }
            }
        });
        this.login_btn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Validates and stores the phone number before the code is looked at, so a bad
                // number toasts without any code check.
                if (LoginActivity.isPhoneInvalid(LoginActivity.this)) {
                    return;
                }
                // The code must be exactly 6 characters: "12345" toasts the wrong-code message,
                // while "123456" is stored as verCode and sent with the number through
                // userRequest.
                if (!TextUtils.isEmpty(LoginActivity.this.vcode) && LoginActivity.this.vcode.length() == 6) {
                    LoginActivity.this.loginBean.setVerCode(LoginActivity.this.vcode);
                    FeedBackPresenter presenter = LoginActivity.this.presenter;
                    presenter.userRequest.login(LoginActivity.this.loginBean, new UserInfoListener(presenter));
                } else {
                    DateTimeUtils.showToast(LoginActivity.this, "验证码有误", Toast.LENGTH_SHORT);
                }
            }
        });
        AgreementSpan agreementSpan = new AgreementSpan("《用户服务协议》", this);
        SpannableString spannableString = new SpannableString("《用户服务协议及隐私政策》");
        // The user agreement span covers characters 0 to 7 and the privacy span 7 to 13 of the
        // 13-character string.
        spannableString.setSpan(agreementSpan, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan("《隐私政策》", this), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.privacy_text.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans are
        // drawn but their onClick never fires.
        this.privacy_text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
