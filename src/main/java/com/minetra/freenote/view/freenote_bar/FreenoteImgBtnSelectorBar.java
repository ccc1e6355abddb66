/*
 * Adds a 15dp share icon to the selector bar, placed just left of the save text and centred
 * vertically, with its clicks going to a share listener that is given this bar. The icon is added
 * after the whole superclass build has finished, so it is the last child.
 */
package com.minetra.freenote.view.freenote_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.toolbar.ShareWxClickListener;
import app.util.SpUtil;

import com.ddee.dfs.R;

public class FreenoteImgBtnSelectorBar extends FreenoteSelectorBar {

    public ImageView shareIcon;

    public OnImageClickListener imageClickListener;
    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public FreenoteImgBtnSelectorBar(Context context) {
        this(context, null);
    }

    public FreenoteImgBtnSelectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        shareIcon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(
                SpUtil.dp2px(getContext(), 15), SpUtil.dp2px(getContext(), 15));
        // Anchors to the id 100001 that the base class gives saveText, so the icon's position
        // follows the save text.
        params.addRule(RelativeLayout.LEFT_OF, saveText.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = SpUtil.dp2px(getContext(), 15);
        shareIcon.setLayoutParams(params);
        shareIcon.setImageResource(R.drawable.share_4);
        shareIcon.setOnClickListener(new ShareWxClickListener(this));
        addView(shareIcon);
    }

    /**
     * Neither this constructor nor the base's three-argument one builds views, so shareIcon stays
     * null.
     */
    public FreenoteImgBtnSelectorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The interface is empty and its listener is only stored by the setter.
     */
    public interface OnImageClickListener {
    }

}
