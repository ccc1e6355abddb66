/*
 * Supplies a bold 18sp TextView as the base bar's title and fills it from a styled string
 * attribute once the base has been built. Text can be set later directly, or from the stored title
 * field.
 */
package com.minetra.freenote.view.freenote_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ddee.dfs.R;

public class FreenoteNavigationBar extends AbsFreenoteBar {

    public TextView titleTextView;

    public String title;

    public FreenoteNavigationBar(Context context) {
        this(context, null);
    }

    public FreenoteNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, com.minetra.freenote.R.styleable.FreenoteNavigationBar);
        // This runs after super, by which time getTitleView has already created titleTextView. The
        // value is null when the attribute is absent.
        title = array.getString(0);
        array.recycle();

        updateTitle();

    }

    public FreenoteNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty title leaves the current text untouched instead of clearing it.
     */
    public void updateTitle() {
        if (titleTextView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
        }
    }

    @Override
    public View getTitleView() {
        // Called from the base constructor. titleTextView has no initializer, so the reference
        // survives subclass field initialization.
        titleTextView = new TextView(getContext());
        titleTextView.setTextSize(18);
        titleTextView.setTextColor(getResources().getColor(R.color.fn_textcolor));
        titleTextView.getPaint().setFakeBoldText(true);

        return titleTextView;
    }

    @Override
    public int getTitleWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getTitleHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * The title field is not changed here, so a later updateTitle would restore the attribute's
     * title whenever that title is non-empty.
     */
    public void setTitleText(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

}
