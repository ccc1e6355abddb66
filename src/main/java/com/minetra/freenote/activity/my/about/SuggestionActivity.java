/*
 * Collects user feedback and submits it through FeedBackSubmitPresenter. Two watchers copy the
 * content and contact inputs into feedbackContent and feedbackContact. The submit button validates
 * them, appends package, version and device details to the content, puts the result in a
 * FeedBackBean, assigns it to the presenter and then calls submitFeedback. showFeedbackResult and
 * showFeedbackFailed report the outcome, closing the screen only on code 1; other buttons open a
 * chat app or close the screen.
 */
package com.minetra.freenote.activity.my.about;

import common.util.DateTimeUtils;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.presenter2.FeedBackSubmitPresenter;
import app.util.AppLaunchHelper;
import app.util.SpUtil;
import app.note.core.contract.FeedBackView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.PresenterActivity;
import com.minetra.freenote.bean.FeedBackBean;
import com.minetra.freenote.bean.MsgBean;
import com.umeng.analytics.MobclickAgent;

public class SuggestionActivity extends PresenterActivity<FeedBackView, FeedBackSubmitPresenter> implements FeedBackView {
    /**
     * Opens the chat through launchQqChat.
     */
    public LinearLayout clent_btn;
    public TextView feedback_btn;
    /**
     * Contact input, bound to the feedback_contact id; its text is optional but must be 11
     * characters when given.
     */
    public EditText feedback_contract;
    public EditText feedback_content;
    /**
     * Both strings start empty and are replaced on each text change, so they always match their
     * inputs.
     */
    public String feedbackContent = "";
    public String feedbackContact = "";
    public LinearLayout suggest_back;

    /**
     * Static entry point that forwards to openQqChat; the chat button's click listener calls
     * through it.
     */
    public static void launchQqChat(SuggestionActivity activity) {
        activity.openQqChat();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initView() {
    }

    @Override
    public FeedBackSubmitPresenter createPresenter() {
        return new FeedBackSubmitPresenter();
    }

    @Override
    public void initViews() {
        this.feedback_content.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SuggestionActivity.this.feedbackContent = charSequence.toString();
            }
        });
        this.feedback_contract.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SuggestionActivity.this.feedbackContact = charSequence.toString();
            }
        });
        this.feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Content is required. The contact may stay empty, but "12345" (5 characters) is
                // rejected, while any 11-character value passes.
                if (TextUtils.isEmpty(SuggestionActivity.this.feedbackContent)) {
                    DateTimeUtils.showToast(SuggestionActivity.this, "反馈意见不能为空", Toast.LENGTH_SHORT);
                } else if (!TextUtils.isEmpty(SuggestionActivity.this.feedbackContact) && SuggestionActivity.this.feedbackContact.length() != 11) {
                    DateTimeUtils.showToast(SuggestionActivity.this, "手机号码无效，请输入正确手机号码", Toast.LENGTH_SHORT);
                } else {
                    // Appends package name and version name to a copy, so every submit carries the
                    // typed content with the suffix once.
                    String content = SuggestionActivity.this.feedbackContent + "_" + SuggestionActivity.this.getPackageName() + "_" + SpUtil.getVersionName(SuggestionActivity.this) + "_";
                    // Stays -1 when the package lookup throws, and -1 is then written into the
                    // content.
                    long versionCode = -1;
                    try {
                        PackageInfo packageInfo = SuggestionActivity.this.getPackageManager().getPackageInfo(SuggestionActivity.this.getPackageName(), 0);
                        // API 28 and above read the long version code; older releases use the int
                        // field.
                        versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For content "hi" the final text is
                    // hi_<package>_<versionName>_<versionCode>_<SDK level>_<board>_<manufacturer>.
                    content = content + versionCode + "_" + Build.VERSION.SDK_INT + "_" + Build.BOARD + "_" + Build.MANUFACTURER;
                    FeedBackBean feedBackBean = new FeedBackBean();
                    feedBackBean.setFeedbackContent(content);
                    feedBackBean.setFeedbackContact(SuggestionActivity.this.feedbackContact);
                    FeedBackSubmitPresenter presenter = SuggestionActivity.this.presenter;
                    // The bean is handed over through the presenter field rather than as an
                    // argument, so it must be set before submitFeedback runs.
                    presenter.feedBackBean = feedBackBean;
                    presenter.submitFeedback();
                    MobclickAgent.onEvent(SuggestionActivity.this.getApplicationContext(), "freenote_submit");
                }
            }
        });
        this.clent_btn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SuggestionActivity.launchQqChat(SuggestionActivity.this);
                MobclickAgent.onEvent(SuggestionActivity.this.getApplicationContext(), "freenote_feedback_client");
            }
        });
        this.suggest_back.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SuggestionActivity.this.finish();
            }
        });
    }

    public final void openQqChat() {
        // The launch is tried only when the same chat URI is reported as installed; otherwise a
        // toast asks the user to install the app.
        if (AppLaunchHelper.launcher.isInstalled(this, "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")) {
            AppLaunchHelper.launcher.launch(this, "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1");
        } else {
            DateTimeUtils.showToast(this, "请先安装QQ", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showFeedbackResult(MsgBean msgBean) {
        // A code other than 1 shows the failure toast and leaves the screen open; a null message
        // shows nothing.
        if (msgBean != null) {
            if (msgBean.getCode() == 1) {
                DateTimeUtils.showToast(this, "反馈成功", Toast.LENGTH_SHORT);
                finish();
                return;
            }
            DateTimeUtils.showToast(this, "反馈失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Always toasts the failure text and keeps the screen open.
     */
    @Override
    public void showFeedbackFailed() {
        DateTimeUtils.showToast(this, "反馈失败", Toast.LENGTH_SHORT);
    }
}
