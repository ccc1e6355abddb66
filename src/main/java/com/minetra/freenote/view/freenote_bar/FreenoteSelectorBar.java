/*
 * Uses a NiceSpinner as the bar's title view and fills it with the entries of a styled text array.
 * It then applies an optional width, height and background from the same attributes, plus fixed
 * text styling. Callers can change the selection or data later, and selection events are wrapped
 * and forwarded with the chosen position and string.
 */
package com.minetra.freenote.view.freenote_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.note.listener.NoteSelectorListener;
import core.base.app.widget.spinner.OnSpinnerItemSelectedListener;

import com.ddee.dfs.R;
import com.minetra.freenote.view.spinnerview.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

public class FreenoteSelectorBar extends AbsFreenoteBar {

    public NiceSpinner spinner;
    /**
     * This initializer runs after the super constructor returns but before the body below, so the
     * list exists when the loop fills it.
     */
    public ArrayList<String> items = new ArrayList<>();

    public int itemWidth;
    public int itemHeight;
    public Drawable background;



    public FreenoteSelectorBar(Context context) {
        this(context, null);
    }

    public FreenoteSelectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, com.minetra.freenote.R.styleable.FreenoteSelectorBar);
        // Index 0 of this styleable; getTextArray returns null when the attribute is absent, and
        // an empty array skips setData.
        CharSequence[] textArray = array.getTextArray(0);
        if (textArray != null) {
            if (textArray.length > 0) {
                for (CharSequence charSequence : textArray) {
                    items.add(charSequence.toString());
                }
                setData(items);
            }
        }

        // Index 3 is the width and index 2 the height, both defaulting to 0. Only positive values
        // override the WRAP_CONTENT that the base set; for example, 0 keeps wrap content.
        itemWidth = (int) array.getDimension(3, 0);
        itemHeight = (int) array.getDimension(2, 0);
        background = array.getDrawable(1);
        array.recycle();

        // spinner was created by getTitleView during super, so it is non-null here unless the
        // three-argument constructor was used.
        if (spinner != null) {
            if(itemWidth > 0)
                spinner.getLayoutParams().width = itemWidth;
            if(itemHeight > 0)
                spinner.getLayoutParams().height = itemHeight;
            if (background != null)
                spinner.setBackground(background);
            spinner.setTextColor(getResources().getColor(R.color.fn_textcolor));
            spinner.setTextSize(18); // sp
        }
    }

    public FreenoteSelectorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No null check, so this throws if the bar came from the three-argument constructor.
     */
    public void setSelectIndex(int index) {
        spinner.setSelectedIndex(index);
    }

    @Override
    public View getTitleView() {
        spinner = new NiceSpinner(getContext());

        return spinner;
    }

    @Override
    public int getTitleWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getTitleHeight() {
        return LayoutParams.WRAP_CONTENT;
    }


    public void setData(List<String> dataList) {
        if (spinner != null) {
            spinner.setItems(dataList);
        }
    }

    /**
     * The listener must also implement NoteSelectorListener, because the cast below runs on every
     * selection. Items must be Strings, because getItemAt is cast to String.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String item = (String) parent.getItemAt(position);
                ((NoteSelectorListener)listener).onItemSelected(position, item);
            }
        });
    }

    /**
     * Receives the selected position and the item text at that position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int pos, String touchChar);
    }

}
