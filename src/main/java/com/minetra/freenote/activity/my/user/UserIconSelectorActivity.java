/*
 * Presents six built-in avatar images, returns the tapped one to the caller as a string in the
 * "img_str" extra, then finishes. Each tap decodes the matching drawable and encodes it with
 * DateTimeUtils.bitmapToString, and PersonActivity decodes that string back with stringToBitmap.
 * This screen extends Activity directly, so it binds its own views through ButterKnife. On each
 * resume it may open the gesture lock screen.
 */
package com.minetra.freenote.activity.my.user;

import common.util.DateTimeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.other.Const;

public class UserIconSelectorActivity extends Activity implements View.OnClickListener {

    public LinearLayout user_icon_sel_container;//选择栏容器

    public ImageView sel_img1;//第一张图片

    public ImageView sel_img2;//第二张图片

    public ImageView sel_img3;//第三张图片

    public ImageView sel_img4;//第四张图片

    public ImageView sel_img5;//第五张图片

    public ImageView sel_img6;//第六张图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTimeUtils.setStatusBarLight(this, true);
        setContentView(R.layout.activity_usericon_selector);
        // This must come after setContentView, because binding looks views up in the layout just
        // set. The listeners below depend on the fields it fills.
        ButterKnife.bind(this);//初始化ButterKnife注解
        // Night mode, read from a static flag, selects a grey background instead of white.
        if(SpUtil.isNightMode){
            user_icon_sel_container.setBackgroundColor(Color.parseColor("#aaaaaa"));
        }else{
            user_icon_sel_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        sel_img1.setOnClickListener(this);
        sel_img2.setOnClickListener(this);
        sel_img3.setOnClickListener(this);
        sel_img4.setOnClickListener(this);
        sel_img5.setOnClickListener(this);
        sel_img6.setOnClickListener(this);

    }



    @Override

    public void onClick(View v) {
        // Every branch stores an image, so the caller always receives RESULT_OK with "img_str"
        // set.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sel_img1:
                String img1 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img1));
                intent.putExtra("img_str", img1);
                break;
            case R.id.sel_img2:
                String img2 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img2));
                intent.putExtra("img_str", img2);
                break;
            case R.id.sel_img3:
                String img3 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img3));
                intent.putExtra("img_str", img3);
                break;
            case R.id.sel_img4:
                String img4 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img4));
                intent.putExtra("img_str", img4);
                break;
            case R.id.sel_img5:
                String img5 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img5));
                intent.putExtra("img_str", img5);
                break;
            case R.id.sel_img6:
                String img6 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img6));
                intent.putExtra("img_str", img6);
                break;
            default:
                // Any other id falls back to the first image.
                String img7 = DateTimeUtils.bitmapToString(BitmapFactory.decodeResource(getResources(), R.drawable.img1));
                intent.putExtra("img_str", img7);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the global check flag and the stored "app_data" preference (default false) must be
        // true. FLAG_ACTIVITY_SINGLE_TOP keeps a lock screen already on top from being stacked
        // again. Type "1" is passed here, while ForgetPwdActivity passes "0".
        if (Const.GESTURE_LOCK_IS_CHECK) {
            boolean isOn = SpUtil.getBoolean(this, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
            if (isOn) {
                Intent intentGesture = new Intent(this, GestureLockActivity.class);
                intentGesture.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentGesture.putExtra("gestrue_lock_type", "1");
                startActivity(intentGesture);
            }
        }
    }
}
