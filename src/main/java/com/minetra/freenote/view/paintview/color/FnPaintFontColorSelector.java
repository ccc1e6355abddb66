/*
 * Builds a white, horizontally padded palette of 40 colour swatches from the
 * fnpaint_color_selector layout, and turns a swatch selection into a new stroke Paint for the
 * painting activity. The constructor finds each swatch, keeps it in colorViews, passes it with
 * colorValues to TextUtils2.collectPaintColor, and then attaches one check listener per swatch. A
 * checked swatch whose colour differs from currentColor, once setFontInterface has supplied a
 * listener, writes its colour and a fresh Paint into the activity, unchecks the previous swatch
 * and becomes selectedRectangle. setCheckedColor and setCurrentTextColor drive the same path from
 * a colour value by checking the matching swatch.
 */
package com.minetra.freenote.view.paintview.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.paint.tag.PaintTag;
import app.text.TextUtils2;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.view.paintview.PaintActivityColorListener;

import java.util.ArrayList;
import java.util.List;

public class FnPaintFontColorSelector extends FrameLayout {

    /**
     * Set through setFontInterface. The swatch listener casts it to PaintActivityColorListener to
     * reach the activity, so any other PaintTag throws ClassCastException on the first colour
     * change. While it is null, checking a swatch changes no paint.
     */
    public PaintTag fontListener;
    public SeekBar textSizeSeekBar;
    public Context context;
    /**
     * Swatches in layout order, color_1 to color_40. setCheckedColor reads this list at the
     * position found in colorValues, so both lists must stay in step.
     */
    public List<FnPaintRadiusRectangle> colorViews ;
    public List<Integer> colorValues;
    /**
     * Colour of the active swatch. It starts as color1's colour, which is why checking color1 in
     * the constructor does not rebuild the paint.
     */
    public int currentColor;
    /**
     * The swatch that is unchecked when another one takes over.
     */
    public FnPaintRadiusRectangle selectedRectangle;

    public FnPaintRadiusRectangle color1;
    public FnPaintRadiusRectangle color2;
    public FnPaintRadiusRectangle color3;
    public FnPaintRadiusRectangle color4;
    public FnPaintRadiusRectangle color5;
    public FnPaintRadiusRectangle color6;
    public FnPaintRadiusRectangle color7;
    public FnPaintRadiusRectangle color8;
    public FnPaintRadiusRectangle color9;
    public FnPaintRadiusRectangle color10;
    public FnPaintRadiusRectangle color11;
    public FnPaintRadiusRectangle color12;
    public FnPaintRadiusRectangle color13;
    public FnPaintRadiusRectangle color14;
    public FnPaintRadiusRectangle color15;
    public FnPaintRadiusRectangle color16;
    public FnPaintRadiusRectangle color17;
    public FnPaintRadiusRectangle color18;
    public FnPaintRadiusRectangle color19;
    public FnPaintRadiusRectangle color20;
    public FnPaintRadiusRectangle color21;
    public FnPaintRadiusRectangle color22;
    public FnPaintRadiusRectangle color23;
    public FnPaintRadiusRectangle color24;
    public FnPaintRadiusRectangle color25;
    public FnPaintRadiusRectangle color26;
    public FnPaintRadiusRectangle color27;
    public FnPaintRadiusRectangle color28;
    public FnPaintRadiusRectangle color29;
    public FnPaintRadiusRectangle color30;
    public FnPaintRadiusRectangle color31;
    public FnPaintRadiusRectangle color32;
    public FnPaintRadiusRectangle color33;
    public FnPaintRadiusRectangle color34;
    public FnPaintRadiusRectangle color35;
    public FnPaintRadiusRectangle color36;
    public FnPaintRadiusRectangle color37;
    public FnPaintRadiusRectangle color38;
    public FnPaintRadiusRectangle color39;
    public FnPaintRadiusRectangle color40;

    public FnPaintFontColorSelector(Context context) {
        this(context, null);
    }

    public FnPaintFontColorSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public FnPaintFontColorSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The 10dp horizontal padding is converted to pixels through SpUtil.dp2px, so the inset
        // scales with screen density.
        setPadding(SpUtil.dp2px(getContext(),10.0f),0,SpUtil.dp2px(getContext(),10.0f),0);

        setBackgroundColor( Color.WHITE );

        // With attachToRoot set to true, the layout's children are added to this FrameLayout and
        // the returned view is this selector, so the findViewById calls below search its own
        // children.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fnpaint_color_selector, this, true);

        colorViews = new ArrayList<>();
        colorValues = new ArrayList<>();

        color1 = view.findViewById(R.id.color_1);
        // Seeded before any listener exists, so the initial colour counts as already applied. For
        // example, if color1 is red, a later setCheckedColor(red) does nothing.
        currentColor = color1.getColor();
        // collectPaintColor runs once per swatch, in the same order as colorViews.add, and
        // setCheckedColor relies on an index found in colorValues addressing the same swatch in
        // colorViews.
        TextUtils2.collectPaintColor(color1, colorValues);
        colorViews.add(color1);
        color2 = view.findViewById(R.id.color_2);
        TextUtils2.collectPaintColor(color2, colorValues);
        colorViews.add(color2);
        color3 = view.findViewById(R.id.color_3);
        TextUtils2.collectPaintColor(color3, colorValues);
        colorViews.add(color3);
        color4 = view.findViewById(R.id.color_4);
        TextUtils2.collectPaintColor(color4, colorValues);
        colorViews.add(color4);
        color5 = view.findViewById(R.id.color_5);
        TextUtils2.collectPaintColor(color5, colorValues);
        colorViews.add(color5);
        color6 = view.findViewById(R.id.color_6);
        TextUtils2.collectPaintColor(color6, colorValues);
        colorViews.add(color6);
        color7 = view.findViewById(R.id.color_7);
        TextUtils2.collectPaintColor(color7, colorValues);
        colorViews.add(color7);
        color8 = view.findViewById(R.id.color_8);
        TextUtils2.collectPaintColor(color8, colorValues);
        colorViews.add(color8);
        color9 = view.findViewById(R.id.color_9);
        TextUtils2.collectPaintColor(color9, colorValues);
        colorViews.add(color9);
        color10 = view.findViewById(R.id.color_10);
        TextUtils2.collectPaintColor(color10, colorValues);
        colorViews.add(color10);
        color11 = view.findViewById(R.id.color_11);
        TextUtils2.collectPaintColor(color11, colorValues);
        colorViews.add(color11);
        color12 = view.findViewById(R.id.color_12);
        TextUtils2.collectPaintColor(color12, colorValues);
        colorViews.add(color12);
        color13 = view.findViewById(R.id.color_13);
        TextUtils2.collectPaintColor(color13, colorValues);
        colorViews.add(color13);
        color14 = view.findViewById(R.id.color_14);
        TextUtils2.collectPaintColor(color14, colorValues);
        colorViews.add(color14);
        color15 = view.findViewById(R.id.color_15);
        TextUtils2.collectPaintColor(color15, colorValues);
        colorViews.add(color15);
        color16 = view.findViewById(R.id.color_16);
        TextUtils2.collectPaintColor(color16, colorValues);
        colorViews.add(color16);
        color17 = view.findViewById(R.id.color_17);
        TextUtils2.collectPaintColor(color17, colorValues);
        colorViews.add(color17);
        color18 = view.findViewById(R.id.color_18);
        TextUtils2.collectPaintColor(color18, colorValues);
        colorViews.add(color18);
        color19 = view.findViewById(R.id.color_19);
        TextUtils2.collectPaintColor(color19, colorValues);
        colorViews.add(color19);
        color20 = view.findViewById(R.id.color_20);
        TextUtils2.collectPaintColor(color20, colorValues);
        colorViews.add(color20);

        color21 = view.findViewById(R.id.color_21);
        TextUtils2.collectPaintColor(color21, colorValues);
        colorViews.add(color21);
        color22 = view.findViewById(R.id.color_22);
        TextUtils2.collectPaintColor(color22, colorValues);
        colorViews.add(color22);
        color23 = view.findViewById(R.id.color_23);
        TextUtils2.collectPaintColor(color23, colorValues);
        colorViews.add(color23);
        color24 = view.findViewById(R.id.color_24);
        TextUtils2.collectPaintColor(color24, colorValues);
        colorViews.add(color24);
        color25 = view.findViewById(R.id.color_25);
        TextUtils2.collectPaintColor(color25, colorValues);
        colorViews.add(color25);
        color26 = view.findViewById(R.id.color_26);
        TextUtils2.collectPaintColor(color26, colorValues);
        colorViews.add(color26);
        color27 = view.findViewById(R.id.color_27);
        TextUtils2.collectPaintColor(color27, colorValues);
        colorViews.add(color27);
        color28 = view.findViewById(R.id.color_28);
        TextUtils2.collectPaintColor(color28, colorValues);
        colorViews.add(color28);
        color29 = view.findViewById(R.id.color_29);
        TextUtils2.collectPaintColor(color29, colorValues);
        colorViews.add(color29);
        color30 = view.findViewById(R.id.color_30);
        TextUtils2.collectPaintColor(color30, colorValues);
        colorViews.add(color30);

        color31 = view.findViewById(R.id.color_31);
        TextUtils2.collectPaintColor(color31, colorValues);
        colorViews.add(color31);
        color32 = view.findViewById(R.id.color_32);
        TextUtils2.collectPaintColor(color32, colorValues);
        colorViews.add(color32);
        color33 = view.findViewById(R.id.color_33);
        TextUtils2.collectPaintColor(color33, colorValues);
        colorViews.add(color33);
        color34 = view.findViewById(R.id.color_34);
        TextUtils2.collectPaintColor(color34, colorValues);
        colorViews.add(color34);
        color35 = view.findViewById(R.id.color_35);
        TextUtils2.collectPaintColor(color35, colorValues);
        colorViews.add(color35);
        color36 = view.findViewById(R.id.color_36);
        TextUtils2.collectPaintColor(color36, colorValues);
        colorViews.add(color36);
        color37 = view.findViewById(R.id.color_37);
        TextUtils2.collectPaintColor(color37, colorValues);
        colorViews.add(color37);
        color38 = view.findViewById(R.id.color_38);
        TextUtils2.collectPaintColor(color38, colorValues);
        colorViews.add(color38);
        color39 = view.findViewById(R.id.color_39);
        TextUtils2.collectPaintColor(color39, colorValues);
        colorViews.add(color39);
        color40 = view.findViewById(R.id.color_40);
        TextUtils2.collectPaintColor(color40, colorValues);
        colorViews.add(color40);

        // Listeners go on before color1 is checked, so that check reaches color1's listener.
        // Because its colour equals currentColor and fontListener is still null, nothing is
        // applied.
        setupColorListeners();

        color1.setChecked(true);
        // Assigned after the check, so selectedRectangle is still null while color1's listener
        // runs.
        selectedRectangle = color1;
    }

    /**
     * Each swatch's colour is read once here and captured in its listener, so a later change to a
     * swatch's color field is not seen by its listener.
     */
    public void setupColorListeners() {
        for (int i = 0; i < colorViews.size(); i++) {
            final FnPaintRadiusRectangle swatch = colorViews.get(i);
            final int swatchColor = swatch.getColor();

            swatch.setOnColorCheckChangedListener(new FnPaintRadiusRectangle.OnColorCheckChangedListener() {
                @Override
                public void onColorChecked(boolean checked) {
                    // Only check events are acted on, since FnPaintRadiusRectangle reports only
                    // transitions to checked.
                    if(checked){
                        // Choosing the colour that is already current is ignored.
                        if (currentColor != swatchColor) {
                            if (fontListener != null) {
                                PaintActivityColorListener callback = (PaintActivityColorListener) fontListener;
                                callback.activity.paintColor = swatchColor;

                                // A new Paint is built on each change instead of recolouring the
                                // current one. It keeps round caps and stroke style, and takes the
                                // activity's current paintSize as its width.
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStrokeWidth(callback.activity.paintSize);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(swatchColor);

                                callback.activity.paintView.setPaint(paint);

                                currentColor = swatchColor;
                                // Unchecking the previous swatch does not call back, because
                                // setChecked notifies only when a swatch becomes checked, so the
                                // listeners cannot recurse. The swatch just checked then becomes
                                // selectedRectangle.
                                if(selectedRectangle != null){
                                    selectedRectangle.setChecked(false);
                                    selectedRectangle = swatch;
                                }
                            }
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
     * Finds the swatch by colour value, and indexOf returns the first match. For an unknown
     * colour, indexOf gives -1 and colorViews.get throws IndexOutOfBoundsException, which the
     * catch prints and otherwise ignores. Example: with blue as colour 5 and red current,
     * setCheckedColor(blue) checks color5, whose listener applies blue if a listener has been set.
     */
    public void setCheckedColor(int color) {
        try{
            int index = colorValues.indexOf(color);
            FnPaintRadiusRectangle swatch = colorViews.get(index);
            //swatch是color对应的颜色视图
            if(color != currentColor) {
                // setChecked acts only when the swatch was unchecked, so a swatch that is already
                // checked is not applied again.
                swatch.setChecked(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCurrentTextColor(int color){
        // Routing through setCheckedColor is what fires the swatch's check listener.
        setCheckedColor(color); //通过setCheckedColor()才能触发当前色块的click事件
    }

    public void setCurrentTextSize(int textSizeSp){
        // The sp value is passed straight through as progress, with no scaling, so it must lie
        // within the seek bar's range.
        textSizeSeekBar.setProgress(textSizeSp);
    }

    public void setFontInterface(PaintTag listener){
        fontListener = listener;
    }
}
