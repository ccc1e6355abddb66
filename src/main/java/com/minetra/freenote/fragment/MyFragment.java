/*
 * Drives the profile tab: a user header and a list of entries that each open a screen. initData
 * makes this fragment the click handler for every entry, and onClick routes by view id, either
 * starting an activity or, for the header and profile row, asking UserManager's navigator to
 * navigate. loadOnResume fills the header from the login state. Both loadOnResume and
 * onHiddenChanged run refreshGuide, which shows new-feature badges on four entries once per stored
 * flag and hides them on later refreshes.
 */
package com.minetra.freenote.fragment;

import common.util.DateTimeUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import app.badge.NewBadgeManager;
import app.util.SpUtil;
import app.account.Navigator;
import app.account.UserManager;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.about.AboutActivity;
import com.minetra.freenote.activity.my.about.SuggestionActivity;
import com.minetra.freenote.activity.my.about.help.HelpActivity;
import com.minetra.freenote.activity.my.personal_data.FavouriteActivity;
import com.minetra.freenote.activity.my.personal_data.RecycleBinActivity;
import com.minetra.freenote.activity.my.settings.SettingActivity;
import com.minetra.freenote.activity.my.settings.ShareActivity;
import com.minetra.freenote.bean.UserBean;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void initData() {
        // Every entry, the header image included, shares this one listener, and onClick tells them
        // apart by view id.
        person_info.setOnClickListener(this);
        share.setOnClickListener(this);
        setting.setOnClickListener(this);
        suggestion.setOnClickListener(this);
        about.setOnClickListener(this);
        header_icon.setOnClickListener(this);
        help.setOnClickListener(this);
        recycle_bin.setOnClickListener(this);
        favourite.setOnClickListener(this);
    }

    @Override
    public void loadOnResume() {
        refreshGuide();
        // Logged-out users get a placeholder name and the default avatar.
        if (!UserManager.getInstance().isLoggedIn()) {
            user_name.setText(getResources().getString(R.string.unlogin_text));
            header_icon.setImageResource(R.drawable.img1);
        } else {
            //处理个人信息逻辑
            UserBean user = UserManager.getInstance().user;
            // Being logged in is taken to mean UserManager holds a user with data and user info; a
            // null anywhere in that chain throws here or on the next line.
            Log.d("ZH_FreeNote", "userBean " + user.toString());
            UserBean.DataBean.UserInfoBean userInfo = user.getData().getUserInfo();
            // Prefers the display name; when it is empty, the label becomes a fixed prefix
            // followed by the user id.
            if (!TextUtils.isEmpty(userInfo.getUserTname())) {
                user_name.setText(userInfo.getUserTname());
            } else {
                user_name.setText("用户" + userInfo.getUserId());
            }
            // With no stored image string, the header keeps whatever image it already shows;
            // otherwise the string is turned into a bitmap on every resume.
            if (!TextUtils.isEmpty(userInfo.getUserImg())) {
                header_icon.setImageBitmap(DateTimeUtils.stringToBitmap(userInfo.getUserImg()));
                Log.d("ZH_FreeNote","image : "+userInfo.getUserImg());
            }
        }
    }

    /**
     * 新功能上线提醒
     */
    public boolean newFunction;
    public NewBadgeManager newFunctionGuide;
    public final void refreshGuide(){
        // The flag is read on every refresh; when it is true, the four entries get badges and the
        // flag is written back as false, so the badges appear on one refresh and the next refresh
        // hides them.
        newFunction  = SpUtil.getBoolean(getActivity(), "freenote_config", "isNewFunction", false);
        newFunctionGuide = NewBadgeManager.getInstance();
        if (newFunction){
            List<View> viewList = new ArrayList<>();
            viewList.add(recycle_bin);
            viewList.add(favourite);
            viewList.add(help);
            viewList.add(setting);
            newFunctionGuide.showNewBadges(viewList);
            SpUtil.putBoolean(getActivity(), "freenote_config", "isNewFunction", false);
        }else {
            newFunctionGuide.hideBadges();
        }
    }

    public CircleImageView header_icon;
    public TextView user_name;
    public RelativeLayout person_info;
    public RelativeLayout share;
    public RelativeLayout setting;
    public RelativeLayout suggestion;
    public RelativeLayout about;
    public RelativeLayout help;
    public RelativeLayout recycle_bin;
    public RelativeLayout favourite;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_icon:
                //点击头像时统计此事件，之后与person_info同样处理
                MobclickAgent.onEvent(getActivity(), "freenote_header_icon");
            // Navigation happens only when UserManager has both a context and a navigator;
            // otherwise the tap does nothing.
            case R.id.person_info: {
                UserManager userManager = UserManager.getInstance();
                Context context = userManager.context;
                if (context != null) {
                    Navigator navigator = userManager.navigatorHolder.navigator;
                    if (navigator != null) {
                        navigator.navigate(context);
                    }
                }
            }
            break;
            case R.id.share: {
                // The host activity serves as the intent's context, while startActivity is the
                // fragment's own.
                openActivity(getActivity(),ShareActivity.class);
            }
            break;
            case R.id.setting: {
                openActivity(getActivity(), SettingActivity.class);
            }
            break;
            case R.id.suggestion: {
                openActivity(getActivity(), SuggestionActivity.class);
            }
            break;

            case R.id.help: {
                openActivity(getActivity(), HelpActivity.class);
                MobclickAgent.onEvent(getContext(),"freenote_help_center");
            }
            break;

            case R.id.about: {
                openActivity(getActivity(), AboutActivity.class);
            }
            break;

            case R.id.recycle_bin: {
                openActivity(getActivity(), RecycleBinActivity.class);
                MobclickAgent.onEvent(getContext(),"freenote_recyclebin_my");
            }
            break;

            case R.id.favourite: {
                openActivity(getActivity(), FavouriteActivity.class);
                MobclickAgent.onEvent(getContext(),"freenote_favourite");
            }
            break;


            // Any other id takes the same navigator path as person_info.
            default: {
                UserManager userManager = UserManager.getInstance();
                Context context = userManager.context;
                if (context != null) {
                    Navigator navigator = userManager.navigatorHolder.navigator;
                    if (navigator != null) {
                        navigator.navigate(context);
                    }
                }
            }
        }
    }

    /**
     * Starts the given activity class with no extras.
     */
    public void openActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so a pending badge flag can be used up while the tab is
        // hidden.
        refreshGuide();
    }
}
