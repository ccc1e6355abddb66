/*
 * Shows either a first-run guide pager or a splash advertisement, then moves on to MainActivity.
 * initViews reads the "load_guide_page" flag through SpUtil. When the flag is set, it builds a
 * full-screen guide inside splah_view: a ViewPager with one fragment per image, a hidden enter
 * button wired to SplashClickListener, and a row of dots. It then clears the flag. Otherwise it
 * asks SplashFullScreenAD for an ad, shows and logs the ad when one exists, and posts a
 * SplashCountdownTask on the handler. The bound view fields must already be set when initViews
 * runs, because it writes to them directly.
 */
package com.minetra.freenote.activity.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.splash.listeners.SplashClickListener;
import app.splash.listeners.SplashCountdownTask;
import app.splash.listeners.SplashTouchListener;
import app.ui.guide.GuideFragment;
import app.ui.guide.GuidePageChangeListener;
import app.ui.guide.GuidePagerAdapter;
import app.ui.guide.GuideView;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.jalbedor.sdk.SplashADInfo;
import com.jalbedor.sdk.SplashFullScreenAD;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.view.guideview.DotView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are public because SplashActivity_ViewBinding assigns and clears them from
 * outside the class.
 */
public class SplashActivity extends BaseActivity {
    public SplashFullScreenAD splashAd;
    /**
     * Countdown length in seconds; here only its starting value is shown, in timer_count.
     */
    public int countdown = 3; //秒
    public RelativeLayout splah_view;
    public ImageView freenote_splash_ad;
    public TextView timer_count;

    public WeakHandler handler;
    public boolean jumped = false;
    /**
     * Set only in the ad branch of initViews, so it stays null while the guide is shown.
     */
    public Runnable jumpRunnable;
    public float touchX;
    public float touchY;

    public String[] touchPositions = new String[4];

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // String concatenation turns the int into text, so the label starts at "3".
        timer_count.setText("" + countdown);
        handler = new WeakHandler(this);
        // The flag defaults to true, so a launch with nothing stored shows the guide; once the
        // flag is written false, later launches take the ad branch below.
        if (SpUtil.getBoolean(SplashActivity.this, "freenote_config", "load_guide_page",true)){
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.splash_guide_1);
            list.add(R.drawable.splash_guide_2);
            list.add(R.drawable.splash_guide_3);
            list.add(R.drawable.splash_guide_4);
            list.add(R.drawable.splash_guide_5);
            list.add(R.drawable.splash_guide_6);
            int accentColor = Color.rgb(98, 150, 231);  // 自定义强调色
            int customDotColor = Color.rgb(98, 150, 231); // 自定义圆点颜色
            RelativeLayout container = splah_view;  // 你的RelativeLayout容器
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // 自定义点击事件处理
            View.OnClickListener customClickListener =new SplashClickListener(this);
            // 配置引导页参数
            GuideView guideView = new GuideView();
            if (list.size() > 0) {
                guideView.pageImages = list;
            }
            guideView.dotColor = customDotColor;
            guideView.selectedDotColor = Color.WHITE;
            guideView.buttonColor = accentColor;
            guideView.buttonText = "立即体验";
            guideView.buttonTextColor = Color.WHITE;
            guideView.buttonClickListener = customClickListener;
            if (container != null) {
                guideView.container = container;
            }
            guideView.layoutParams = params;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // If either value is missing, nothing is added to the screen, yet the flag is still
            // cleared afterwards, so the guide is not offered again.
            if (guideView.container != null && guideView.layoutParams != null) {
                // 引导页根布局
                guideView.rootLayout = new FrameLayout(this);
                guideView.rootLayout.setBackgroundColor(Color.WHITE);
                guideView.rootLayout.setLayoutParams(guideView.layoutParams);
                guideView.container.addView(guideView.rootLayout);
                // 引导页 ViewPager，每页一张图片
                guideView.viewPager = new ViewPager(this);
                // A ViewPager driven by a FragmentPagerAdapter needs a view id, because the
                // adapter adds its fragments into the container with that id.
                guideView.viewPager.setId(100001);
                FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                guideView.viewPager.setLayoutParams(pagerParams);
                guideView.fragments = new ArrayList<>();
                for (Integer imageRes : guideView.pageImages) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_source", imageRes);
                    GuideFragment fragment = new GuideFragment();
                    fragment.setArguments(bundle);
                    guideView.fragments.add(fragment);
                }
                // Each fragment receives its drawable through the "image_source" argument.
                guideView.pagerAdapter = new GuidePagerAdapter(fragmentManager,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, guideView.fragments);
                guideView.viewPager.setAdapter(guideView.pagerAdapter);
                guideView.rootLayout.addView(guideView.viewPager);
                // The listener is given the whole GuideView, so it can reach the dots and enter
                // button that are built below.
                guideView.viewPager.addOnPageChangeListener(new GuidePageChangeListener(guideView));
                // 底部按钮，初始隐藏
                guideView.enterButton = new TextView(this);
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The button and the dot row share bottom-centre gravity and a 30dp bottom margin,
                // so they take the same spot; the button starts hidden, so only the dots show at
                // first.
                buttonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Padding is 15dp left and right and 10dp top and bottom, converted to pixels for
                // the screen density.
                guideView.enterButton.setPadding(SpUtil.dp2px(this, 15.0F), SpUtil.dp2px(this, 10.0F),
                        SpUtil.dp2px(this, 15.0F), SpUtil.dp2px(this, 10.0F));
                buttonParams.bottomMargin = SpUtil.dp2px(this, 30.0F);
                guideView.enterButton.setLayoutParams(buttonParams);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // A 20dp radius rounds the corners of the filled rectangle behind the button text.
                drawable.setCornerRadius(SpUtil.dp2px(this, 20.0F));
                drawable.setColor(guideView.buttonColor);
                guideView.enterButton.setBackground(drawable);
                guideView.enterButton.setText(guideView.buttonText);
                guideView.enterButton.setTextSize(15.0F);
                guideView.enterButton.setTextColor(guideView.buttonTextColor);
                // GONE rather than INVISIBLE, so the button takes no layout space until it is
                // shown.
                guideView.enterButton.setVisibility(View.GONE);
                guideView.rootLayout.addView(guideView.enterButton);
                View.OnClickListener clickListener = guideView.buttonClickListener;
                // The listener is attached only when one is set; in the code above it is the
                // SplashClickListener created earlier.
                if (clickListener != null) {
                    guideView.enterButton.setOnClickListener(clickListener);
                }
                // 圆点指示器
                guideView.dotLayout = new LinearLayout(this);
                guideView.dotLayout.setOrientation(LinearLayout.HORIZONTAL);
                FrameLayout.LayoutParams dotLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dotLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                dotLayoutParams.bottomMargin = SpUtil.dp2px(this, 30.0F);
                guideView.dotLayout.setLayoutParams(dotLayoutParams);
                guideView.rootLayout.addView(guideView.dotLayout);
                // One dot per page. Each dot is 10dp square with 5dp margins on every side, so
                // dots sit 20dp apart, and six pages give a row 120dp wide.
                for (int i = 0; i < guideView.pageImages.size(); i++) {
                    DotView dotView = new DotView(this);
                    dotView.setDotColor(guideView.dotColor);
                    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(SpUtil.dp2px(this, 10.0F),
                            SpUtil.dp2px(this, 10.0F));
                    dotParams.setMargins(SpUtil.dp2px(this, 5.0F), SpUtil.dp2px(this, 5.0F),
                            SpUtil.dp2px(this, 5.0F), SpUtil.dp2px(this, 5.0F));
                    dotParams.gravity = Gravity.CENTER_VERTICAL;
                    dotView.setLayoutParams(dotParams);
                    guideView.dotLayout.addView(dotView);
                    guideView.dotViews.add(dotView);
                }
                // Highlights the first dot to match the pager's starting page, index 0.
                if (guideView.dotViews.size() > 0) {
                    guideView.selectDot(0);
                }
            }
            // Written even when the guide was not built, so the guide branch runs at most once per
            // stored preference.
            SpUtil.putBoolean(SplashActivity.this, "freenote_config", "load_guide_page",false);
        }else{
            splashAd = new SplashFullScreenAD(this);
            SplashADInfo randomAd = splashAd.getSplashAD("YOUR_SPLASH_AD_ID");
            // With no ad available, the image view keeps whatever the layout gave it, and only the
            // timer task is scheduled.
            if (randomAd == null) {
                jumpRunnable = new SplashCountdownTask(SplashActivity.this);
                // The delay is in milliseconds, so the task first runs one second from now.
                handler.postDelayed(jumpRunnable, 1000);
            } else {
                // decodeFile returns null when the file is missing or cannot be decoded;
                // setImageBitmap(null) then leaves the view empty.
                Bitmap imgBitmap = BitmapFactory.decodeFile(randomAd.picLocalPath);
                freenote_splash_ad.setImageBitmap(imgBitmap);
                freenote_splash_ad.setClickable(true);
                // Reports the impression, passing the splash container view along with the ad.
                splashAd.sendSplashADShowLog(randomAd, splah_view);
                // The touch listener receives both the activity and the chosen ad's info.
                freenote_splash_ad.setOnTouchListener(new SplashTouchListener(SplashActivity.this,randomAd));
                jumpRunnable = new SplashCountdownTask(SplashActivity.this);
                handler.postDelayed(jumpRunnable, 1000);
            }
        }
    }
    /**
     * finish() takes the splash off the back stack, so pressing Back in MainActivity does not
     * return here.
     */
    public void jumpToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Handler runs runnables given to postDelayed itself rather than through handleMessage, so the
     * empty handleMessage does not stop the posted task.
     */
    public static class WeakHandler extends Handler {
        public WeakHandler(SplashActivity context) {
            new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {

        }
    }
}
