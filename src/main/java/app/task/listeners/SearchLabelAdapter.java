/*
 * Draws each search term in a flow layout as a tag. The item is cast to String and shown in a
 * newly inflated search_label view.
 */
package app.task.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ddee.dfs.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchLabelAdapter extends TagAdapter {

    public SearchLabelAdapter(List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The backing list must hold Strings; any other element type throws ClassCastException
        // here.
        String search = (String) getItem(position);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View labelView = inflater.inflate(R.layout.search_label, parent, false);
        TextView title = labelView.findViewById(R.id.search_label_text);

        title.setText(search);
        return labelView;
    }
}
