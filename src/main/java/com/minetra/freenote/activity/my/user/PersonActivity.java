/*
 * Shows the user's nickname and avatar and lets the user change either through a child screen
 * started for a result: request code 1 opens the icon picker and code 2 opens the nickname editor.
 * Returned values are written into the UserBean held by the UserManager singleton, not into the
 * copy that arrived in the intent. saveUserInfo then runs the manager's background save followed
 * by a login call, whose callback toasts the outcome. Each tap also logs an analytics event
 * through MobclickAgent.
 */
package com.minetra.freenote.activity.my.user;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.UserManager;
import app.text.TextUtils2;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.bean.UserBean;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.umeng.analytics.MobclickAgent;

public class PersonActivity extends BaseActivity implements View.OnClickListener{

    public FreenoteNavigationBar person_bar;

    public RelativeLayout header_column;//头像更改点击

    public ImageView hc_icon;//头像更改

    public RelativeLayout alias_column;//昵称点击

    public TextView alias_name;//显示昵称

    public UserManager userManager;

    /**
     * Copy read from the "user_bean" intent extra. It is used only to fill the initial display.
     */
    public UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    public void initViews() {
        userManager = UserManager.getInstance();
        // The caller must supply a UserBean under "user_bean". The following lines dereference it
        // and its data without null checks.
        user = (UserBean) getIntent().getSerializableExtra("user_bean");
        UserBean.DataBean.UserInfoBean userInfoBean = user.getData().getUserInfo();
        if (!TextUtils.isEmpty(userInfoBean.getUserTname())) {//别称
            alias_name.setText(userInfoBean.getUserTname());
        } else {
            // With no nickname, the label falls back to a fixed prefix followed by the user id.
            alias_name.setText(TextUtils2.startBuilder("用户").append(userInfoBean.getUserId()).toString());//ID
        }
        String urlHeader = userInfoBean.getUserImg();
        if (!TextUtils.isEmpty(urlHeader)) {
            // The avatar is stored as a string and decoded back into a Bitmap. When the string is
            // empty, the image from the layout stays.
            Bitmap bitmap = DateTimeUtils.stringToBitmap(urlHeader);
            hc_icon.setImageBitmap(bitmap);
        }

        person_bar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {


            @Override
            public void onSaveClick() {
                // Save only logs an event. Changes are already saved in onActivityResult.
                MobclickAgent.onEvent(getApplicationContext(), "freenote_update_save");
            }

            @Override
            public void onBackClick() {
                finish();
                MobclickAgent.onEvent(getApplicationContext(), "freenote_update_back");
            }
        });
        alias_column.setOnClickListener(this);
        header_column.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match the startActivityForResult calls in onClick. A child screen that
        // returns anything other than RESULT_OK is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String image = data.getStringExtra("img_str");
            Bitmap bitmap = DateTimeUtils.stringToBitmap(image);
            hc_icon.setImageBitmap(bitmap);
            UserManager userManager = UserManager.getInstance();
            UserBean user = userManager.user;
            if(user != null){
                UserBean.DataBean.UserInfoBean userInfoBean = user.getData().getUserInfo();
                // If the picked image string equals the stored one, nothing is saved, so choosing
                // the current avatar triggers no save call.
                if (!image.equals(userInfoBean.getUserImg())) {
                    userInfoBean.setUserImg(image);
                    saveUserInfo();
                }
            }
        }else if(requestCode == 2 && resultCode == RESULT_OK){
            String alias = data.getStringExtra("alias_name");
            if(!TextUtils.isEmpty(alias)){
                alias_name.setText(alias);
                UserManager userManager = UserManager.getInstance();
                UserBean user = userManager.user;
                if(user != null){
                    UserBean.DataBean.UserInfoBean userInfoBean = user.getData().getUserInfo();
                    if (!alias.equals(userInfoBean.getUserTname())) {
                        userInfoBean.setUserTname(alias);
                        saveUserInfo();
                    }
                }
            }
        }
    }

    /**
     * Calls saveUserInBackground first, then login. The toast depends only on the login callback.
     */
    public final void saveUserInfo() {
        userManager.saveUserInBackground();
        userManager.login(new UserManager.LoginCallback() {

            @Override
            public void onSuccess() {
                DateTimeUtils.showToast(PersonActivity.this, "修改成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {
                DateTimeUtils.showToast(PersonActivity.this, "修改失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alias_column:
                Intent modifyAlias = new Intent(this, ModifyAliasActivity.class);
                startActivityForResult(modifyAlias, 2);
                MobclickAgent.onEvent(getApplicationContext(), "freenote_update_name");
                break;
            case R.id.header_column:
                Intent selectIcon = new Intent(this, UserIconSelectorActivity.class);
                startActivityForResult(selectIcon, 1);
                MobclickAgent.onEvent(getApplicationContext(), "freenote_update_header");
                break;
        }
    }
}
