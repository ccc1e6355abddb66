/*
 * Gives each task card a fixed margin in pixels, computed from screen density on every call, so it
 * follows the device's dp scale.
 */
package app.note.core.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around each task card of a list.
 */
public class TaskItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // At density 3.0 this is 30 px left and right and 15 px top and bottom; two neighbouring
        // cards end up 30 px apart, because each adds its own vertical gap.
        int horizontal = (int) (10 * density);
        int vertical = (int) (5 * density);
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
