/*
 * Converts task time strings in the yyyy/MM/dd HH:mm pattern to and from epoch milliseconds,
 * splits them into their numeric parts and weekday names, and formats durations. It also holds
 * small UI helpers for toasts, label icons, bitmaps, the status bar, notification badges and
 * Base64 bitmap storage. The get* methods go through part, which cuts a time at the space, and
 * field, which cuts each half at / or :. They therefore return the digits as written, with leading
 * zeros kept. Each parse and format call builds a new SimpleDateFormat in the default locale and
 * time zone.
 */
package common.util;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ddee.dfs.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.SpUtil;

/**
 * Date/time and small UI helpers shared by the screens. Task times are strings of the form
 * yyyy/MM/dd HH:mm; the get* methods return one numeric part of such a string.
 */
public class DateTimeUtils {
    public static final String PATTERN = "yyyy/MM/dd HH:mm";

    /**
     * The array is indexed by Calendar.DAY_OF_WEEK - 1, and SUNDAY is 1, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * These are the icons for labels 0 to 9 in order. getLabelDrawable maps any other number to
     * the first one instead of throwing.
     */
    private static final int[] LABEL_DRAWABLES = {R.drawable.label_0, R.drawable.label_1, R.drawable.label_2,
            R.drawable.label_3, R.drawable.label_4, R.drawable.label_5, R.drawable.label_6, R.drawable.label_7,
            R.drawable.label_8, R.drawable.label_9};

    // ---- time strings ----

    public static String formatTime(Context context, long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Date part (yyyy/MM/dd) of a task time.
     */
    public static String formatDate(String time) {
        return part(time, 0);
    }

    /**
     * Time part (HH:mm) of a task time.
     */
    public static String formatTime(String time) {
        return part(time, 1);
    }

    private static String part(String time, int index) {
        if (time == null) {
            return "";
        }
        // The string is trimmed, then split on single spaces: "2024/03/05 08:15" gives
        // ["2024/03/05", "08:15"]. Two spaces in a row leave an empty element, so the time half
        // then reads as "".
        String[] parts = time.trim().split(" ");
        return parts.length > index ? parts[index] : "";
    }

    private static String field(String time, int index) {
        String[] date = formatDate(time).split("/");
        String[] clock = formatTime(time).split(":");
        // Indexes 0-2 take year, month and day from the date half, and 3-4 take hour and minute
        // from the clock half. For "2024/03/05 08:15", index 1 gives "03" and index 4 gives "15".
        if (index < 3) {
            // A missing field gives "0". An empty half still splits into one empty element, so its
            // first field comes back as "" while later ones give "0".
            return date.length > index ? date[index] : "0";
        }
        return clock.length > index - 3 ? clock[index - 3] : "0";
    }

    public static String getYear(String time) {
        return field(time, 0);
    }

    public static String getMonth(String time) {
        return field(time, 1);
    }

    public static String getDay(String time) {
        return field(time, 2);
    }

    public static String getHour(String time) {
        return field(time, 3);
    }

    public static String getMinute(String time) {
        return field(time, 4);
    }

    public static String getWeek(String time) {
        long millis = parseTimeMillis(null, time);
        if (millis == 0L) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Task time to epoch milliseconds; 0 when the text is not a task time.
     */
    public static long parseTimeMillis(Context context, String time) {
        if (time == null) {
            return 0L;
        }
        try {
            // parse reads from the start and ignores trailing text. SimpleDateFormat is lenient by
            // default, so a field out of range such as month 13 rolls over instead of failing.
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Length of a recording, mm:ss.
     */
    public static String formatDuration(long millis) {
        // Only whole seconds count, and minutes are not capped: 7000 gives "00:07" and 3725000
        // gives "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Time left until a reminder, in days, hours and minutes (minutes rounded up).
     */
    public static String formatRemindDuration(long millis) {
        // Adding 59999 before dividing rounds any partial minute up. 60001 ms gives 2 minutes.
        // 90061000 ms (1 d 1 h 1 min 1 s) gives 1502 minutes, shown as 1天1小时2分钟.
        long minutes = (millis + 59999) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        minutes = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        // Zero minutes are dropped unless nothing else was written, so exactly one hour gives 1小时
        // and 0 ms gives 0分钟.
        if (minutes > 0 || builder.length() == 0) {
            builder.append(minutes).append("分钟");
        }
        return builder.toString();
    }

    // ---- UI helpers ----

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Icon of a label, 0-9.
     */
    public static Drawable getLabelDrawable(Context context, int labelNum) {
        int index = labelNum >= 0 && labelNum < LABEL_DRAWABLES.length ? labelNum : 0;
        return ContextCompat.getDrawable(context, LABEL_DRAWABLES[index]);
    }

    /**
     * A drawable resource as a size x size bitmap.
     */
    public static Bitmap getBitmap(Context context, int resId, int size) {
        // decodeResource returns null for a resource it cannot decode as a bitmap. The result is
        // stretched to a square, so a non-square source loses its aspect ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static void setStatusBar(Activity activity, boolean light, boolean isSubPage) {
        setStatusBarLight(activity, light);
    }

    /**
     * Colours the status bar like the page (white by day, dark by night); with light set, by day
     * its icons are drawn dark.
     */
    public static void setStatusBarLight(Activity activity, boolean light) {
        // The light-status-bar flag needs API 23, so earlier versions leave the status bar
        // untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // The bar colour only takes effect when the window draws system bar backgrounds and is not
        // translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(SpUtil.isNightMode ? Color.parseColor("#303030") : Color.WHITE);
        View decor = window.getDecorView();
        // Reading, changing and writing back the flags keeps the other system UI flags. Night mode
        // always clears the light flag, so the icons stay light on the dark bar.
        int flags = decor.getSystemUiVisibility();
        if (light && !SpUtil.isNightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Puts the count on the notification; MIUI launchers read it from the notification's
     * extraNotification, which other systems do not have.
     */
    public static void setBadgeNumber(Notification notification, int count) {
        // number is set on every system. Any failure in the reflective part, including a missing
        // field or method, is swallowed, and only number remains.
        notification.number = count;
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class)
                    .invoke(extraNotification, count);
        } catch (Exception e) {
            // not MIUI
        }
    }

    // ---- avatar bitmaps stored as Base64 strings ----

    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. Base64.DEFAULT output contains line
        // breaks, which decoding with the same flag accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap stringToBitmap(String text) {
        // Null or empty text gives null, which matches the "" that bitmapToString writes for a
        // null bitmap.
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            // Malformed Base64 throws IllegalArgumentException, which is caught below. Valid
            // Base64 that is not an image makes decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
