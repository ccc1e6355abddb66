/*
 * Opens the label screen to edit the to-do label whose tag was tapped. It passes the label and its
 * position and starts the screen for result with request code 3.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.LabelActivity;
import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.minetra.freenote.bean.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TodoLabelTagListener implements TagFlowLayout.OnTagClickListener {

    public final TodoNoteActivity activity;

    public TodoLabelTagListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        final LabelBean labelBean = activity.labelList.get(position);
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("label_bean", labelBean);
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 3);
        // Returning true tells the flow layout the tag click was handled.
        return true;
    }

}
