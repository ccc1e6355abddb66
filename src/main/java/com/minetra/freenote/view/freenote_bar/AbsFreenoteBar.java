/*
 * Builds a title bar with three parts: a left container holding a back icon, a centred slot for a
 * title view that subclasses supply, and a right-aligned save text that is shown only when a
 * styled boolean attribute is true. The two-argument constructor does all the building. It calls
 * the abstract title methods from inside the superclass constructor, so subclass overrides run
 * before subclass field initializers and constructor bodies. Fields those overrides assign must
 * have no initializer, or the initializer would overwrite them. The three-argument constructor
 * builds nothing, so its view fields stay null.
 */
package com.minetra.freenote.view.freenote_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.toolbar.FreenoteBarNextClickListener;
import app.ui.toolbar.FreenoteBarPrevClickListener;
import app.util.SpUtil;

import com.ddee.dfs.R;

public abstract class AbsFreenoteBar extends RelativeLayout {

    public LinearLayout leftContainer;
    public ImageView backIcon;
    public FrameLayout titleContainer;
    public TextView saveText;

    public View titleView;
    public boolean showSaveButton;

    public OnActionListener actionListener;
    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }


    public AbsFreenoteBar(Context context) {
        this(context, null);
    }

    public AbsFreenoteBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, com.minetra.freenote.R.styleable.AbsFreenoteBar);
        // Index 0 is the first attribute of the AbsFreenoteBar styleable; when it is absent the
        // default false hides the save text.
        showSaveButton = array.getBoolean(0, false);
        array.recycle();

        // 左边部分视图
        leftContainer = new LinearLayout(getContext());
        // The whole 60dp-wide, full-height container is the back click target, not just the 20dp
        // icon inside it.
        LayoutParams params = new LayoutParams(
                SpUtil.dp2px(getContext(), 60), ViewGroup.LayoutParams.MATCH_PARENT);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftContainer.setLayoutParams(params);
        addView(leftContainer);
        leftContainer.setOnClickListener(new FreenoteBarPrevClickListener(this));

        backIcon = new ImageView(getContext());
        LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(
                SpUtil.dp2px(getContext(), 20), ViewGroup.LayoutParams.MATCH_PARENT );
        backIconParams.leftMargin = SpUtil.dp2px(getContext(), 15);
        backIcon.setImageResource(R.drawable.right);
        backIcon.setLayoutParams(backIconParams);
        // The gravity is set after setLayoutParams, but on the same params object, so it still
        // applies at the next layout.
        backIconParams.gravity = Gravity.CENTER_VERTICAL;
        leftContainer.addView(backIcon);

        // title content
        titleContainer = new FrameLayout(getContext());
        LayoutParams titleLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleContainer.setLayoutParams(titleLayoutParams);
        addView(titleContainer);

        // Width and height come from the subclass, so each subclass decides how much of the
        // centred slot its view fills.
        titleView = getTitleView();
        int titleWidth = getTitleWidth();
        int titleHeight = getTitleHeight();
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        titleView.setLayoutParams(titleViewParams);
        titleContainer.addView(titleView);


        // 右边保存按钮
        saveText = new TextView(getContext());
        saveText.setText(getContext().getResources().getString(R.string.save_txt));
        saveText.setTextColor(getResources().getColor(R.color.fn_textcolor));
        saveText.setTextSize(14);
        // The fixed id lets siblings anchor to the save text with RelativeLayout rules; the share
        // icon subclass places itself LEFT_OF this id.
        saveText.setId(100001);
        LayoutParams saveTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        saveTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        saveTextParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.d_15);
        saveText.setLayoutParams(saveTextParams);
        addView(saveText);

        // Visibility is decided only once, from the attribute read above; nothing in this class
        // changes it later.
        if (showSaveButton) {
            saveText.setVisibility(View.VISIBLE);
        } else {
            saveText.setVisibility(View.GONE);
        }
        saveText.setOnClickListener(new FreenoteBarNextClickListener(this));
    }

    /**
     * Builds no children, so leftContainer, titleView and saveText stay null and the subclasses'
     * title fields are never set.
     */
    public AbsFreenoteBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View getTitleView();
    public abstract int getTitleWidth();
    public abstract int getTitleHeight();


    /**
     * The bar only stores this listener through its setter; the click listeners created above
     * receive the bar itself instead.
     */
    public interface OnActionListener {
        void onBackClick();
        void onSaveClick();
    }

}
