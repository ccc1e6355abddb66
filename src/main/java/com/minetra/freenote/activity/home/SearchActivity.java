/*
 * Runs the task search screen: each non-empty text typed in the edit box goes to the presenter,
 * which answers through showList, and showList refills the shared taskList behind the RecyclerView
 * adapter. Keywords submitted with the keyboard action are kept in labelHistory and shown as tags
 * in the flow layout. Tapping a tag searches that keyword again, and the clear button wipes both
 * the list and its stored copy. The history is read from preferences as a JSON array once in
 * initViews and written back on each onStop. initViews wires listeners on the view fields, so
 * those fields must already be bound when it runs.
 */
package com.minetra.freenote.activity.home;

import common.util.DateTimeUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.listeners.SearchLabelAdapter;
import app.note.core.view.TaskItemDecoration;
import app.ui.presenter2.SearchPresenter;
import app.util.KeyboardHelper;
import app.util.SpUtil;
import app.note.core.contract.ListView;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements ListView so the presenter made by createPresenter can push results back through
 * showList.
 */
public class SearchActivity extends PresenterActivity<ListView, SearchPresenter> implements ListView {

    public TextView tv_cancle;
    public ImageView del_search_text;
    public EditText search_edit_text;
    public TagFlowLayout search_label_bar;
    public ImageView clear_btn;
    public RecyclerView search_content_list;

    public String searchKeyword;
    public SearchLabelAdapter labelAdapter;
    /**
     * Search history shared by reference with SearchLabelAdapter, so it is changed in place and
     * followed by notifyDataChanged rather than replaced; the editor action only appends keywords
     * not already present.
     */
    public List<String> labelHistory;
    /**
     * Backing list owned by taskAdapter; showList and the text watcher clear and refill this same
     * instance so the adapter keeps seeing it.
     */
    public List<TaskBean> taskList;
    public TaskListAdapter taskAdapter;

    public RelativeLayout mRlTodoNoSearch;

    @Override
    public void showList(List<TaskBean> tasks) {
        // Clearing first means an empty result leaves no stale rows and shows the no-result panel
        // instead; a null argument would throw at size().
        taskList.clear();
        if (tasks.size() > 0) {
            mRlTodoNoSearch.setVisibility(View.INVISIBLE);
            taskList.addAll(tasks);
        } else {
            mRlTodoNoSearch.setVisibility(View.VISIBLE);
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initViews() {
        // Both lists are created before loadLabels fills labelHistory and before the adapters
        // below wrap them.
        taskList = new ArrayList<>();
        labelHistory = new ArrayList<>();
        loadLabels();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both the clear icon and the no-result panel, so erasing the
                // query returns the screen to a blank state rather than a stale "nothing found"
                // panel.
                if (!TextUtils.isEmpty(s)) {
                    del_search_text.setVisibility(View.VISIBLE);
                } else {
                    del_search_text.setVisibility(View.INVISIBLE);
                    mRlTodoNoSearch.setVisibility(View.INVISIBLE);
                }

                // Every change that leaves non-empty text starts a search, so results follow
                // typing live; empty text empties the results locally without calling the
                // presenter.
                if (!TextUtils.isEmpty(s.toString())) {
                    presenter.search(s.toString());
                } else {
                    taskList.clear();
                    taskAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        search_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field shows a toast and returns false, leaving the key event to default
                // handling; otherwise the keyword is recorded once, the tag bar refreshed, the
                // search run and the keyboard hidden, and true consumes the event.
                searchKeyword = search_edit_text.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    DateTimeUtils.showToast(SearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    return false;
                }
                if (!labelHistory.contains(searchKeyword)) {
                    labelHistory.add(searchKeyword);
                }
                labelAdapter.notifyDataChanged();
                presenter.search(searchKeyword);
                KeyboardHelper.hideKeyboard(v);
                return true;
            }
        });
        del_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_edit_text.setText("");
            }
        });
        // Built after loadLabels so the tag bar starts with the stored history.
        labelAdapter = new SearchLabelAdapter(labelHistory);
        search_label_bar.setAdapter(labelAdapter);
        search_label_bar.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes labelHistory directly. Setting the text also fires the text
                // watcher, which calls search with the same keyword; setSelection puts the cursor
                // at the end, e.g. "milk" gives selection 4.
                String keyword = labelHistory.get(position);
                presenter.search(keyword);
                search_edit_text.setText(keyword);
                search_edit_text.setSelection(keyword.length());
                return true;
            }
        });

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memory, tag bar and stored copy are cleared together; saveLabels skips empty
                // lists, so the empty string written by clearLabels is what keeps history cleared
                // after onStop.
                labelHistory.clear();
                labelAdapter.notifyDataChanged();
                clearLabels();
            }
        });
        // The result adapter wraps taskList, the same instance that showList refills.
        taskAdapter = new TaskListAdapter(this, taskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_content_list.setLayoutManager(layoutManager);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        search_content_list.addItemDecoration(itemDecoration);
        search_content_list.setAdapter(taskAdapter);
    }

    public void clearLabels() {
        // Writes an empty string to the same preference file and key that loadLabels reads, and
        // loadLabels treats empty content as no history.
        SpUtil.putString(this, "label_content", "labels", "");
    }

    public void loadLabels() {
        // Appends to whatever labelHistory already holds. A parse failure or a non-string element
        // is caught and printed, so items read before it stay and the rest are dropped.
        try {
            String content = SpUtil.getString(this, "label_content", "labels", "");
            if (!TextUtils.isEmpty(content)) {
                JSONArray jsonArr = new JSONArray(content);
                for (int i = 0; i < jsonArr.length(); i++) {
                    String tagName = (String) jsonArr.get(i);
                    labelHistory.add(tagName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveLabels() {
        // Stores the history as a JSON array of strings, e.g. a and b become ["a","b"]; an empty
        // list writes nothing, so any stored value stays as it is.
        if (labelHistory != null && labelHistory.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String s : labelHistory) {
                jsonArray.put(s);
            }
            SpUtil.putString(this, "label_content", "labels", jsonArray.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving here persists the history every time the screen leaves view, not only when it
        // finishes.
        saveLabels();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

}
