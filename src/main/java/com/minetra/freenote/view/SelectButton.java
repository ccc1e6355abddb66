package com.minetra.freenote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with a checked state (exposed to drawables as state_checked). With a selected listener
 * set, a click toggles the state and tells the listener.
 */
public class SelectButton extends AppCompatButton implements Checkable {

    /**
     * The extra drawable state lets a selector drawable show the checked look.
     */
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked;
    public OnSelectedListener selectedListener;

    public SelectButton(Context context) {
        this(context, null);
    }

    public SelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Without a selected listener the owner sets the state itself (the paint tools act as
        // one group), so only a button with a listener toggles on click.
        if (selectedListener != null) {
            toggle();
            // The listener gets the state after the toggle.
            selectedListener.onSelected(checked);
        }
        // The ordinary click listener still runs, after any toggle.
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One slot is reserved for CHECKED_STATE; mergeDrawableStates writes into that spare room.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(boolean checked);
    }
}
