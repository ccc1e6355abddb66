/*
 * Fills CalendarActivity's view fields from the inflated layout and clears them on unbind, so the
 * activity holds no views after unbinding.
 */
package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.FreenoteBar;

/**
 * Binds the bar, the calendar, the task list and the empty view of activity_calendar by id.
 */
public class CalendarActivity_ViewBinding implements Unbinder {
  public CalendarActivity target;

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another type; the
    // quoted field name shows up in that error.
    target.calendar_bar = Utils.findRequiredViewAsType(source, R.id.calendar_bar, "field 'calendar_bar'", FreenoteBar.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", CalendarView.class);
    target.calendar_task_list = Utils.findRequiredViewAsType(source, R.id.calendar_task_list, "field 'calendar_task_list'", RecyclerView.class);
    target.calendar_empty_view = Utils.findRequiredViewAsType(source, R.id.calendar_empty_view, "field 'calendar_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each field is nulled so the activity no longer refers to
    // its views.
    this.target = null;

    target.calendar_bar = null;
    target.calendar_view = null;
    target.calendar_task_list = null;
    target.calendar_empty_view = null;
  }
}
