/*
 * Writes FreenoteWidgetProvider.widgetIds to the freenote_widget preferences: the id set as a JSON
 * array under widget_idset, and its size under widget_conut. The provider argument is not kept.
 */
package app.widget;

import android.content.Context;

import app.util.SpUtil;

import com.google.gson.Gson;
import com.minetra.freenote.receiver.FreenoteWidgetProvider;

/**
 * Runnable that stores the provider's widget id set as JSON together with its size.
 */
public class WidgetIdSaver implements Runnable{

    public final Context context;
    public WidgetIdSaver(FreenoteWidgetProvider provider,Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Gson gson=new Gson();
        String json=gson.toJson(FreenoteWidgetProvider.widgetIds);
        SpUtil.putString(context,"freenote_widget","widget_idset",json);
        SpUtil.putInt(context,"freenote_widget","widget_conut",FreenoteWidgetProvider.widgetIds.size());

    }
}
