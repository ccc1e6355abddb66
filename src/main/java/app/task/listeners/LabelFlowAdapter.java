/*
 * Draws each item of a flow layout as a label chip. It casts the item to LabelBean, inflates
 * label_view, and sets the label's title as text. The icon comes from
 * DateTimeUtils.getLabelDrawable, chosen by the label's number.
 */
package app.task.listeners;

import common.util.DateTimeUtils;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LabelFlowAdapter extends TagAdapter {

    public LabelFlowAdapter(List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The backing list must hold only LabelBean objects; any other element throws
        // ClassCastException here.
        LabelBean label = (LabelBean) getItem(position);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot set to false applies the parent's layout params and
        // leaves adding the view to the flow layout.
        View labelView = inflater.inflate(R.layout.label_view, parent, false);
        TextView title = labelView.findViewById(R.id.label_title);
        ImageView icon = labelView.findViewById(R.id.label_icon);

        title.setText(label.title);
        Drawable drawable = DateTimeUtils.getLabelDrawable(parent.getContext(), label.labelNum);
        icon.setImageDrawable(drawable);

        return labelView;
    }
}
