/*
 * The five NumberPickers are added in a fixed order as equal-weight columns. Only the year and
 * month wheels are listened to, and each change recomputes the day wheel's maximum. setType only
 * toggles visibility, so getSelectedDate always reads all five wheels.
 */
package com.minetra.freenote.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheel picker for a date and a time, built from number wheels: year, month, day, hour and minute.
 * The type chooses the wheels shown: 0 date only, 1 time only, 2 date and time. It starts at the
 * current minute.
 */
public class DateTimePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_DATE_TIME = 2;

    public int type = TYPE_DATE_TIME;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Years run from 50 before to 50 after the current year.
        yearPicker = addWheel(year - 50, year + 50, year);
        // Calendar.MONTH counts from 0, so 1 is added for display; the 1 is taken back when the
        // wheels are read.
        monthPicker = addWheel(1, 12, now.get(Calendar.MONTH) + 1);
        // The first day range comes from the current month.
        dayPicker = addWheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hourPicker = addWheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = addWheel(0, 59, now.get(Calendar.MINUTE));
        // Hour and minute have no listener because they do not change how many days a month has.
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        setType(type);
    }

    public final NumberPicker addWheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads single digits, e.g. 5 shows as "05".
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        // Width 0 with weight 1 shares the row equally among the visible wheels.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(picker, params);
        return picker;
    }

    public void setType(int type) {
        this.type = type;
        // Any type other than 0 or 1 shows every wheel, the same as TYPE_DATE_TIME.
        int dateVisibility = type == TYPE_TIME ? GONE : VISIBLE;
        int timeVisibility = type == TYPE_DATE ? GONE : VISIBLE;
        yearPicker.setVisibility(dateVisibility);
        monthPicker.setVisibility(dateVisibility);
        dayPicker.setVisibility(dateVisibility);
        hourPicker.setVisibility(timeVisibility);
        minutePicker.setVisibility(timeVisibility);
    }

    /**
     * Keeps the day wheel within the chosen month, e.g. 31 becomes 29 for February 2024.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 is valid in every month, so setting the month cannot roll over into the next one.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The chosen day is lowered before the maximum shrinks. The maximum also grows back, e.g.
        // from 28 in February 2023 to 31 in March.
        if (dayPicker.getValue() > maxDay) {
            dayPicker.setValue(maxDay);
        }
        dayPicker.setMaxValue(maxDay);
    }

    /**
     * The picked moment, seconds set to 0. Wheels hidden by the type keep their values.
     */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear resets the milliseconds too, so the same wheel values always give the same Date.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hourPicker.getValue(), minutePicker.getValue(), 0);
        return calendar.getTime();
    }
}
