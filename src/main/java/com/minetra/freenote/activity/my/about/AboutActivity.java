/*
 * Shows the about screen. The navigation bar's back action closes it, and the suggestion entry
 * opens SuggestionActivity and records an analytics event. The version label shows the app's
 * version name with a v prefix.
 */
package com.minetra.freenote.activity.my.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {
    public FreenoteNavigationBar about_bar;

    public TextView do_suggestion;
    public TextView ver_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        this.about_bar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onBackClick() {
                AboutActivity.this.finish();
            }

            // The save action does nothing on this screen.
            @Override
            public void onSaveClick() {

            }
        });

        this.do_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this,SuggestionActivity.class);
                startActivity(intent);
                // The analytics event is recorded after the start request, once per tap.
                MobclickAgent.onEvent(AboutActivity.this.getApplicationContext(), "freenote_go_feedback");

            }
        });

        // A version name of 1.2 is displayed as v1.2.
        this.ver_text.setText("v" + SpUtil.getVersionName(this));
    }
}
