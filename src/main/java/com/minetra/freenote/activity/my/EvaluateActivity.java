/*
 * Shows the activity_evaluate layout and does nothing in initViews, so the screen has no behaviour
 * of its own.
 */
package com.minetra.freenote.activity.my;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;

public class EvaluateActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initViews() {
    }
}
