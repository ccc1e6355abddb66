/*
 * Lets the user pick a pen size with a seek bar and a pen color from forty swatches, and reports
 * color picks to a ColorSelectListener. The constructor reads the size limits from XML attributes
 * and inflates the font_setting layout into itself. It then collects the swatches, color_1 to
 * color_40, into two parallel lists, colorSwatches and colorValues. A click on a swatch goes
 * through RadiusRectangle.setChecked into the callback installed by bindColorListeners, which
 * updates currentColor and checkedSwatch and unchecks the previous swatch. setCheckedColor drives
 * the same path from code, so it also notifies the listener, and seek bar changes go to a
 * FontColorSeekListener built with this selector.
 */
package com.minetra.freenote.view.font_color_selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.ui.fontcolor.ColorSelectListener;
import app.ui.fontcolor.FontColorSeekListener;
import app.util.SpUtil;

import com.ddee.dfs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔触选择器
 */
public class FontColorSelector extends FrameLayout {

    
    public Context context;
    
    /**
     * Seek bar for the pen size; its range follows minSize and maxSize, and the lower bound is
     * applied only on API 26 and later.
     */
    public SeekBar sizeSeekBar;
    
    /**
     * Swatches from the inflated layout, with ids color_1 to color_40; colorSwatch1 starts checked
     * and supplies the initial color.
     */
    public RadiusRectangle colorSwatch1;
    public RadiusRectangle colorSwatch2;
    public RadiusRectangle colorSwatch3;
    public RadiusRectangle colorSwatch4;
    public RadiusRectangle colorSwatch5;
    public RadiusRectangle colorSwatch6;
    public RadiusRectangle colorSwatch7;
    public RadiusRectangle colorSwatch8;
    public RadiusRectangle colorSwatch9;
    public RadiusRectangle colorSwatch10;
    public RadiusRectangle colorSwatch11;
    public RadiusRectangle colorSwatch12;
    public RadiusRectangle colorSwatch13;
    public RadiusRectangle colorSwatch14;
    public RadiusRectangle colorSwatch15;
    public RadiusRectangle colorSwatch16;
    public RadiusRectangle colorSwatch17;
    public RadiusRectangle colorSwatch18;
    public RadiusRectangle colorSwatch19;
    public RadiusRectangle colorSwatch20;
    public RadiusRectangle colorSwatch21;
    public RadiusRectangle colorSwatch22;
    public RadiusRectangle colorSwatch23;
    public RadiusRectangle colorSwatch24;
    public RadiusRectangle colorSwatch25;
    public RadiusRectangle colorSwatch26;
    public RadiusRectangle colorSwatch27;
    public RadiusRectangle colorSwatch28;
    public RadiusRectangle colorSwatch29;
    public RadiusRectangle colorSwatch30;
    public RadiusRectangle colorSwatch31;
    public RadiusRectangle colorSwatch32;
    public RadiusRectangle colorSwatch33;
    public RadiusRectangle colorSwatch34;
    public RadiusRectangle colorSwatch35;
    public RadiusRectangle colorSwatch36;
    public RadiusRectangle colorSwatch37;
    public RadiusRectangle colorSwatch38;
    public RadiusRectangle colorSwatch39;
    public RadiusRectangle colorSwatch40;


    /**
     * Parallel lists: index i of colorValues holds the color that colorSwatches.get(i) reported at
     * construction, so indexOf on a color gives the swatch position; if two swatches share a
     * color, the first one wins.
     */
    public List<RadiusRectangle> colorSwatches;
    public List<Integer> colorValues;


    /**
     * Receives onColorSelected only when the color actually changes; it may stay null, and picks
     * still update the internal state.
     */
    public ColorSelectListener listener;


    /**
     * Size bounds and value as last set through this class; setCurrentTextSize moves the seek bar
     * without touching currentSize.
     */
    public int minSize;
    public int maxSize;
    public int currentSize;

    /**
     * Color of the checked swatch; each pick is compared against it, so re-selecting the same
     * color does nothing.
     */
    public int currentColor;

    /**
     * Swatch that shows the check mark; set to colorSwatch1 at the end of the constructor and
     * replaced on each color change.
     */
    public RadiusRectangle checkedSwatch;

    public FontColorSelector(Context context) {
        this(context, null);
    }

    public FontColorSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here; the attributes, inflation and swatch lists must be in place
     * before bindColorListeners runs, because its loop walks colorSwatches.
     */
    public FontColorSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.minetra.freenote.R.styleable.FontColorSelector);
        // Positions 0, 2 and 1 of the FontColorSelector styleable give the current, minimum and
        // maximum size; missing attributes fall back to 0, 0 and 100, and recycle releases the
        // array once the values are copied.
        currentSize = typedArray.getInteger(0, 0);
        minSize = typedArray.getInteger(2, 0);
        maxSize = typedArray.getInteger(1, 100);
        typedArray.recycle();


        // Adds 10 dp of padding on the left and right, converted to pixels with SpUtil.dp2px.
        setPadding(SpUtil.dp2px(getContext(), 10.0F), 0, SpUtil.dp2px(getContext(), 10.0F), 0);

        // With attachToRoot true, the layout's children are added to this FrameLayout and the
        // returned view is this selector, so the lookups below search the inflated content.
        View view = LayoutInflater.from(this.context).inflate(R.layout.font_setting, this, true);

        sizeSeekBar = view.findViewById(R.id.size_selector);

        // 设置进度; the maximum goes first, so a size above the default maximum of 100 is kept
        sizeSeekBar.setMax(maxSize);
        sizeSeekBar.setProgress(currentSize);

        // SeekBar.setMin exists only from API 26 (O); on older devices the bar starts at 0 while
        // minSize is still stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            sizeSeekBar.setMin(minSize);
        }
        sizeSeekBar.setOnSeekBarChangeListener(new FontColorSeekListener(this));

        colorSwatches = new ArrayList<>();

        colorValues = new ArrayList<>();

        colorSwatch1 = view.findViewById(R.id.color_1);
        // The first swatch's color becomes the starting color, which is why checking colorSwatch1
        // at the end of the constructor does not fire the listener.
        currentColor = colorSwatch1.getColor();
        colorValues.add(colorSwatch1.getColor());
        colorSwatches.add(colorSwatch1);

        colorSwatch2 = view.findViewById(R.id.color_2);
        colorValues.add(colorSwatch2.getColor());
        colorSwatches.add(colorSwatch2);

        colorSwatch3 = view.findViewById(R.id.color_3);
        colorValues.add(colorSwatch3.getColor());
        colorSwatches.add(colorSwatch3);

        colorSwatch4 = view.findViewById(R.id.color_4);
        colorValues.add(colorSwatch4.getColor());
        colorSwatches.add(colorSwatch4);

        colorSwatch5 = view.findViewById(R.id.color_5);
        colorValues.add(colorSwatch5.getColor());
        colorSwatches.add(colorSwatch5);

        colorSwatch6 = view.findViewById(R.id.color_6);
        colorValues.add(colorSwatch6.getColor());
        colorSwatches.add(colorSwatch6);

        colorSwatch7 = view.findViewById(R.id.color_7);
        colorValues.add(colorSwatch7.getColor());
        colorSwatches.add(colorSwatch7);

        colorSwatch8 = view.findViewById(R.id.color_8);
        colorValues.add(colorSwatch8.getColor());
        colorSwatches.add(colorSwatch8);

        colorSwatch9 = view.findViewById(R.id.color_9);
        colorValues.add(colorSwatch9.getColor());
        colorSwatches.add(colorSwatch9);

        colorSwatch10 = view.findViewById(R.id.color_10);
        colorValues.add(colorSwatch10.getColor());
        colorSwatches.add(colorSwatch10);

        colorSwatch11 = view.findViewById(R.id.color_11);
        colorValues.add(colorSwatch11.getColor());
        colorSwatches.add(colorSwatch11);

        colorSwatch12 = view.findViewById(R.id.color_12);
        colorValues.add(colorSwatch12.getColor());
        colorSwatches.add(colorSwatch12);

        colorSwatch13 = view.findViewById(R.id.color_13);
        colorValues.add(colorSwatch13.getColor());
        colorSwatches.add(colorSwatch13);

        colorSwatch14 = view.findViewById(R.id.color_14);
        colorValues.add(colorSwatch14.getColor());
        colorSwatches.add(colorSwatch14);

        colorSwatch15 = view.findViewById(R.id.color_15);
        colorValues.add(colorSwatch15.getColor());
        colorSwatches.add(colorSwatch15);

        colorSwatch16 = view.findViewById(R.id.color_16);
        colorValues.add(colorSwatch16.getColor());
        colorSwatches.add(colorSwatch16);

        colorSwatch17 = view.findViewById(R.id.color_17);
        colorValues.add(colorSwatch17.getColor());
        colorSwatches.add(colorSwatch17);

        colorSwatch18 = view.findViewById(R.id.color_18);
        colorValues.add(colorSwatch18.getColor());
        colorSwatches.add(colorSwatch18);

        colorSwatch19 = view.findViewById(R.id.color_19);
        colorValues.add(colorSwatch19.getColor());
        colorSwatches.add(colorSwatch19);

        colorSwatch20 = view.findViewById(R.id.color_20);
        colorValues.add(colorSwatch20.getColor());
        colorSwatches.add(colorSwatch20);

        colorSwatch21 = view.findViewById(R.id.color_21);
        colorValues.add(colorSwatch21.getColor());
        colorSwatches.add(colorSwatch21);

        colorSwatch22 = view.findViewById(R.id.color_22);
        colorValues.add(colorSwatch22.getColor());
        colorSwatches.add(colorSwatch22);

        colorSwatch23 = view.findViewById(R.id.color_23);
        colorValues.add(colorSwatch23.getColor());
        colorSwatches.add(colorSwatch23);

        colorSwatch24 = view.findViewById(R.id.color_24);
        colorValues.add(colorSwatch24.getColor());
        colorSwatches.add(colorSwatch24);

        colorSwatch25 = view.findViewById(R.id.color_25);
        colorValues.add(colorSwatch25.getColor());
        colorSwatches.add(colorSwatch25);

        colorSwatch26 = view.findViewById(R.id.color_26);
        colorValues.add(colorSwatch26.getColor());
        colorSwatches.add(colorSwatch26);

        colorSwatch27 = view.findViewById(R.id.color_27);
        colorValues.add(colorSwatch27.getColor());
        colorSwatches.add(colorSwatch27);

        colorSwatch28 = view.findViewById(R.id.color_28);
        colorValues.add(colorSwatch28.getColor());
        colorSwatches.add(colorSwatch28);

        colorSwatch29 = view.findViewById(R.id.color_29);
        colorValues.add(colorSwatch29.getColor());
        colorSwatches.add(colorSwatch29);

        colorSwatch30 = view.findViewById(R.id.color_30);
        colorValues.add(colorSwatch30.getColor());
        colorSwatches.add(colorSwatch30);

        colorSwatch31 = view.findViewById(R.id.color_31);
        colorValues.add(colorSwatch31.getColor());
        colorSwatches.add(colorSwatch31);

        colorSwatch32 = view.findViewById(R.id.color_32);
        colorValues.add(colorSwatch32.getColor());
        colorSwatches.add(colorSwatch32);

        colorSwatch33 = view.findViewById(R.id.color_33);
        colorValues.add(colorSwatch33.getColor());
        colorSwatches.add(colorSwatch33);

        colorSwatch34 = view.findViewById(R.id.color_34);
        colorValues.add(colorSwatch34.getColor());
        colorSwatches.add(colorSwatch34);

        colorSwatch35 = view.findViewById(R.id.color_35);
        colorValues.add(colorSwatch35.getColor());
        colorSwatches.add(colorSwatch35);

        colorSwatch36 = view.findViewById(R.id.color_36);
        colorValues.add(colorSwatch36.getColor());
        colorSwatches.add(colorSwatch36);

        colorSwatch37 = view.findViewById(R.id.color_37);
        colorValues.add(colorSwatch37.getColor());
        colorSwatches.add(colorSwatch37);

        colorSwatch38 = view.findViewById(R.id.color_38);
        colorValues.add(colorSwatch38.getColor());
        colorSwatches.add(colorSwatch38);

        colorSwatch39 = view.findViewById(R.id.color_39);
        colorValues.add(colorSwatch39.getColor());
        colorSwatches.add(colorSwatch39);

        colorSwatch40 = view.findViewById(R.id.color_40);
        colorValues.add(colorSwatch40.getColor());
        colorSwatches.add(colorSwatch40);


        // Listeners are attached before colorSwatch1 is checked; because currentColor already
        // equals its color, the callback returns early for it.
        bindColorListeners(); // 绑定颜色选择事件
        colorSwatch1.setChecked(true);
        // Assigned by hand because the callback skipped colorSwatch1; if checkedSwatch stayed
        // null, the null check would skip both the uncheck and the reassignment on every pick, and
        // earlier swatches would stay checked.
        checkedSwatch = colorSwatch1;

    }


    /**
     * 绑定颜色选择事件
     */
    public void bindColorListeners(){
        // Installs one callback per swatch; each callback captures its own swatch and the color
        // read when it was bound.
        for (int i = 0; i < colorSwatches.size(); i++) {
            RadiusRectangle swatch = colorSwatches.get(i);
            int color = swatch.getColor();
            swatch.setOnColorCheckChangedListener(new RadiusRectangle.OnColorCheckChangedListener() {
                @Override
                public void onCheckChanged(boolean isChecked) {
                    // Re-selecting the current color is ignored, and the listener is told only
                    // once one is set. A swatch whose color matches the current one can therefore
                    // be checked without unchecking the previous swatch.
                    if (isChecked && currentColor != color) {
                        // Example: with color_1 checked, clicking color_5 passes color_5's value
                        // to the listener, sets currentColor, unchecks color_1 and makes color_5
                        // the checked swatch.
                        if (listener != null) {
                            listener.onColorSelected(color);
                        }
                        currentColor = color;
                        if (checkedSwatch != null) {
                            // This does not re-enter a callback, because
                            // RadiusRectangle.setChecked notifies only when a swatch becomes
                            // checked.
                            checkedSwatch.setChecked(false);
                            checkedSwatch = swatch;
                        }
                    }
                }
            });
        }
    }

    public int getCurrentColor() {
        return currentColor;
    }

    /**
     * 设置字体颜色
     * @param color 颜色
     */
    public void setCheckedColor(int color){
        // Selecting goes through swatch.setChecked, so it runs the same callback as a click and
        // notifies the listener.
        try {
            // A color that matches no swatch gives -1, and get(-1) throws
            // IndexOutOfBoundsException; the catch prints it and the selection stays as it was.
            int position = colorValues.indexOf(color);
            RadiusRectangle swatch = colorSwatches.get(position);
            // If the color is already current, nothing happens, which matches the callback's own
            // check.
            if (color != currentColor){
                swatch.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置最大触控笔大小
     * @param size 大小
     */
    public void setMaxSize(int size){
        // Stores the bound and sets the seek bar's maximum; currentSize is not changed here.
        this.maxSize = size;
        sizeSeekBar.setMax(size);
    }

    /**
     * 设置最小触控笔大小
     * @param size 大小
     */
    public void setMinSize(int size){
        this.minSize = size;
        // SeekBar.setMin only exists from API 26, as in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            sizeSeekBar.setMin(size);
        }
    }

    /**
     * Keeps the currentSize field and the seek bar in step, unlike setCurrentTextSize.
     */
    public void setCurrentSize(int size){
        this.currentSize = size;
        sizeSeekBar.setProgress(size);
    }


    /**
     * Delegates to setCheckedColor, so the listener is also told when the color changes.
     */
    public void setCurrentTextColor(int color){
        setCheckedColor(color);
    }

    /**
     * Moves only the seek bar, so currentSize keeps its old value.
     */
    public void setCurrentTextSize(int size){
        sizeSeekBar.setProgress(size);
    }

    /**
     * 设置笔触回调事件
     * @param listener 笔触回调事件
     */
    public void setFontInterface(ColorSelectListener listener) {
        // Replaces any earlier listener; with null, swatch selection keeps working but nothing is
        // notified.
        this.listener = listener;
    }
}
