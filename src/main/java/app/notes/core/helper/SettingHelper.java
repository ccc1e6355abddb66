package app.notes.core.helper;

import android.content.Context;
import android.widget.Toast;

import app.badge.TaskManager;

import common.util.DateTimeUtils;

/**
 * Data restore of the settings screen: reloads the tasks saved in the database into TaskManager.
 */
public class SettingHelper {

    public void restoreData(Context context) {
        // Passes the application context, which outlives the calling screen.
        TaskManager.getInstance().loadData(context.getApplicationContext());
        DateTimeUtils.showToast(context, "数据恢复成功", Toast.LENGTH_SHORT);
    }
}
