/*
 * Tapping a recycle-bin row shows a short, fixed toast through DateTimeUtils.showToast and nothing
 * else. The task is not opened.
 */
package app.task.listeners;

import common.util.DateTimeUtils;

import android.view.View;
import android.widget.Toast;

import com.minetra.freenote.adapter.RecycleBinAdapter;

public class RecycleBinTipListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;

    public RecycleBinTipListener(RecycleBinAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        DateTimeUtils.showToast(adapter.context, "回收站中无法显示具体内容，需长按从回收站还原", Toast.LENGTH_SHORT);
    }
}
