/*
 * Base activity that creates its presenter in onCreate, points the presenter at this activity
 * through setTarget, and only then calls initView, so subclasses can use the presenter there.
 */
package com.minetra.freenote.activity.home;

import android.os.Bundle;

import app.ui.base.WeakHolder;

import com.minetra.freenote.base.BaseActivity;

public abstract class PresenterActivity<V, T extends WeakHolder> extends BaseActivity {
    public T presenter;

    public abstract void initView();

    public abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.setTarget(this);
        initView();
    }

}
