/*
 * Keeps its own copy of a list of strings and shows the selected one as its text; a tap opens a
 * modal drop-down list anchored below the view. Picking an entry updates the selection and the
 * text first, then closes the list and notifies the registered listener.
 */
package com.minetra.freenote.view.spinnerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import core.base.app.widget.spinner.OnSpinnerItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Text view that shows the selected entry followed by a down arrow; a tap opens the list of
 * entries below it.
 */
public class NiceSpinner extends AppCompatTextView implements View.OnClickListener {

    /**
     * The popup adapter shows these entries. setItems replaces them by copying, so later changes
     * to the caller's list are not seen here.
     */
    public final List<String> items = new ArrayList<>();
    public int selectedIndex;
    public ListPopupWindow popupWindow;
    public OnSpinnerItemSelectedListener itemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setOnClickListener(this);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Selects the first entry. With an empty or null list nothing is selectable, so the text
        // and selectedIndex keep their previous values.
        setSelectedIndex(0);
    }

    public Object getItemAt(int position) {
        return items.get(position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * An index outside the entries leaves the selection unchanged.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            // The entry text is followed by a space and the arrow, so an entry "Work" is shown as
            // "Work" then the arrow.
            setText(items.get(index) + " \u25BE");
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (items.isEmpty()) {
            return;
        }
        // Each tap builds a new window, and the item handler below dismisses whichever window this
        // field holds at that moment.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection changes before the listener runs, so getSelectedIndex inside the
                // callback already returns position.
                setSelectedIndex(position);
                popupWindow.dismiss();
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
                }
            }
        });
        popupWindow.show();
    }
}
