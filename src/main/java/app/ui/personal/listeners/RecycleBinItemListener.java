/*
 * Long-click listener for the recycle bin adapter. Its only callback shows the empty view when the
 * reported list is empty.
 */
package app.ui.personal.listeners;

import android.view.View;

import com.minetra.freenote.activity.my.personal_data.RecycleBinActivity;
import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;

import java.util.List;

public class RecycleBinItemListener implements RecycleBinAdapter.ItemLongClickListener {
    public final RecycleBinActivity activity;

    public RecycleBinItemListener(RecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged(List<TaskBean> data) {
        // A size of 0 shows the view; a non-empty list leaves its visibility unchanged.
        if (data.size() <= 0) {
            activity.recyclebin_empty_view.setVisibility(View.VISIBLE);
        }
    }
}
