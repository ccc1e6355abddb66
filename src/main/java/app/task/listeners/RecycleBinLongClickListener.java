/*
 * A long press on a recycle-bin row makes it the adapter's expanded row and shows its
 * extra-function panel through showExtraFunctions, then refreshes the list. Returning true
 * consumes the press, so no ordinary click follows.
 */
package app.task.listeners;

import android.view.View;

import com.minetra.freenote.adapter.RecycleBinAdapter;

public class RecycleBinLongClickListener implements View.OnLongClickListener {
    public final RecycleBinAdapter adapter;
    public final int position;
    public final RecycleBinAdapter.RecycleBinHolder holder;

    public RecycleBinLongClickListener(RecycleBinAdapter adapter, int position,
                                       RecycleBinAdapter.RecycleBinHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.expandedPosition = position;
        adapter.showExtraFunctions(holder);
        adapter.notifyDataSetChanged();
        return true;
    }
}
