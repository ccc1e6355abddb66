/*
 * A long press on a favourite row stores that row's position as the adapter's expanded position,
 * shows the row's extra-function panel and refreshes the list. Returning true consumes the press,
 * so the view's ordinary click does not also fire.
 */
package app.task.listeners;

import android.view.View;

import com.minetra.freenote.adapter.FavouriteListAdapter;

//长按实现展开
public class FavouriteLongClickListener implements View.OnLongClickListener {
    public final FavouriteListAdapter adapter;
    public final int position;
    public final FavouriteListAdapter.TaskItemViewHoler holder;

    public FavouriteLongClickListener(FavouriteListAdapter adapter, int position, FavouriteListAdapter.TaskItemViewHoler holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.expandedPosition = position;

        adapter.showExtraFunction(holder);
        adapter.notifyDataSetChanged();
        return true;
    }
}
