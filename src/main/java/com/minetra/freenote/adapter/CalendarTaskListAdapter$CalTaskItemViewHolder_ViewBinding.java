/*
 * Fills the three view fields of a calendar task row holder from its item view and clears them on
 * unbind. Each lookup fails at bind time if the id is missing or the view has another type. A
 * second unbind throws, because target is cleared first.
 */
package com.minetra.freenote.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.CircleView;

public class CalendarTaskListAdapter$CalTaskItemViewHolder_ViewBinding implements Unbinder {
  public CalendarTaskListAdapter.CalTaskItemViewHolder target;

  public CalendarTaskListAdapter$CalTaskItemViewHolder_ViewBinding(CalendarTaskListAdapter.CalTaskItemViewHolder target,
      View source) {
    this.target = target;

    // The item view comes from ry_calendar_task_list, so the three ids must exist in that layout.
    target.circleview = Utils.findRequiredViewAsType(source, R.id.circleview, "field 'circleview'", CircleView.class);
    target.cal_date_text = Utils.findRequiredViewAsType(source, R.id.cal_date_text, "field 'cal_date_text'", TextView.class);
    target.cal_task_text = Utils.findRequiredViewAsType(source, R.id.cal_task_text, "field 'cal_task_text'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarTaskListAdapter.CalTaskItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.circleview = null;
    target.cal_date_text = null;
    target.cal_task_text = null;
  }
}
