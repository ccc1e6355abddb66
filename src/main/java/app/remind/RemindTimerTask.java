/*
 * Timer task whose each run logs a debug line and then asks the remind service, through a static
 * call, to refresh its widget.
 */
package app.remind;

import android.util.Log;

import com.minetra.freenote.service.FreenoteRemindService;

import java.util.TimerTask;

public class RemindTimerTask extends TimerTask {
    public final FreenoteRemindService service;

    public RemindTimerTask(FreenoteRemindService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.d("ZH_FreeNote", "Timer");
        FreenoteRemindService.refreshWidget(service);
    }
}
