/*
 * Lets the user edit an existing label of a favourite note by tapping its tag. The label at the
 * tapped position and the position itself are passed to the label screen, which is started for
 * result with code 3.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.minetra.freenote.activity.home.LabelActivity;
import com.minetra.freenote.bean.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FavouriteTagListener implements TagFlowLayout.OnTagClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteTagListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        final LabelBean labelBean = activity.labels.get(position);
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("label_bean", labelBean);
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 3);
        // Returning true marks the tag click as consumed by the flow layout.
        return true;
    }

}
