/*
 * Opens the label editor for a tapped label. It passes the label and its position with request
 * code 3, the same code used when adding a label.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.LabelActivity;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.bean.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NoteLabelItemClickListener implements TagFlowLayout.OnTagClickListener {
    public final NewNoteActivity activity;

    public NoteLabelItemClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The tag position indexes labelList directly, so tags must be laid out in list order.
        LabelBean labelBean = activity.labelList.get(position);
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("label_bean", labelBean);
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 3);
        // Returning true marks the tap as handled.
        return true;
    }
}
