/*
 * Sets up the app once per process start, but only in the main process: static context, night
 * mode, analytics, the WX API, task and user data, new-feature flags, the ad SDK and push
 * registration. Its central piece is the listener registered with ApplicationHelper. When the last
 * activity stops, that listener re-arms the gesture-lock flag, unless the camera flag is set. It
 * then saves all tasks and updates the launcher badge with the count of reminding tasks.
 * BaseActivity reads the same lock flag on resume.
 */
package com.minetra.freenote.application;

import common.util.DateTimeUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.account.UserManager;
import app.badge.BadgeStub;
import app.badge.TaskManager;
import app.util.SpUtil;

import com.jalbedor.sdk_3.util.SDKHelper;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.other.Const;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Locale;

import app.notify.badge.BadgeHelper;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.LogUtils;

public class FreenoteApplication extends MultiDexApplication {
    public BadgeStub mBackupManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs in every process the app spawns. This loop finds the current process's
        // name by matching pids, so the setup below runs only in the process named after the
        // package.
        int pid = android.os.Process.myPid();
        String processAppName = "";
        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processAppName = appProcess.processName;
            }
        }
        // only initialize in the main process
        if (getPackageName().equals(processAppName)) {
            Log.d("ZH_FreeNote","application oncreate");
            // Assigned before the init calls so that getAppContext returns a context to anything
            // they reach.
            sContext = getApplicationContext();
            initDayNight();
            initUM();
            initWX();
            initLocalData();
            configNewFunction();
            initAd();
            initPush();
        }
    }


    // 广告sdk初始化
    private void initAd(){
        SDKHelper.newInstance().register(this, "YOUR_SNMI_SDK_APP_ID", "YOUR_SNMI_SDK_APP_ID", new SDKHelper.SDKHelperListener() {
            @Override
            public void success() {

            }
        });
    }

    private void backup(){
        getAppContext();
        throw new NullPointerException();
    }

    private void initDayNight(){
        //初始化日间/夜间模式
        SharedPreferences sharedPreferences = getSharedPreferences("date_night_mode", MODE_PRIVATE);
        // Defaults to day mode when nothing was saved; SpUtil reads this field in applyNightMode.
        SpUtil.isNightMode = sharedPreferences.getBoolean("isNight", false);
        SpUtil.applyNightMode();
    }

    public static Context sContext;

    public static Context getAppContext() {return sContext;}

    /**
     * Turns the new-feature hints back on once per version change. With stored "1.2" and current
     * "1.3", both flags become true and "1.3" is saved, so the next launch finds them equal and
     * changes nothing. A fresh install stores "" and takes the same path.
     */
    private void configNewFunction(){
        // 版本变化后重新显示新功能提示
        String key = "freenote_config";
        String version = SpUtil.getString(getApplicationContext(),key,"ver","");
        String cur = SpUtil.getVersionName(getApplicationContext());
        if(!version.equals(cur)){
            SpUtil.putBoolean(getApplicationContext(),key,"isNewFunction",true);
            SpUtil.putBoolean(getApplicationContext(),key,"isEditNewFunction",true);
            SpUtil.putString(getApplicationContext(),key,"ver",cur);
        }

    }
    private void initWX(){
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",true);
        // Registers the app id again each time the refresh action is broadcast, using the static
        // api created just above.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    private void initUM(){
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        UMConfigure.setProcessEvent(true);
    }
    public static IWXAPI api ;


    private  void initPush(){
        XGPushConfig.setHuaweiDebug(true);
        // 开启调试
        XGPushConfig.enableDebug(getApplicationContext(), true);
        // 小米
        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");

        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(getApplicationContext(), true);
        // The result is only logged; on success, data carries the device token.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush","注册成功，设备token为：" + data);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush","注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

    }
    /**
     * Written only by the listener in initLocalData: true after the last started activity stops,
     * false once one starts again.
     */
    public static  boolean isBackgroud;



    private void initLocalData(){
        ApplicationHelper.getInstance().regist(this, new ApplicationHelper.OnApplicationHeplerListener() {
            @Override
            public void onForeground() {

                isBackgroud = false;
                Log.d("ZH_FreeNote","foreground");
            }

            @Override
            public void onBackground() {
                isBackgroud = true;
                // When the stored camera flag is true, the lock is not re-armed for this trip to
                // the background. The flag is reset so the exemption covers only one trip.
                boolean isCamera = SpUtil.getBoolean(getApplicationContext(), "camera_file", "isCamera", false);
                if (!isCamera){
                    Const.GESTURE_LOCK_IS_CHECK         = true;
                }else{
                    SpUtil.putBoolean(getApplicationContext(), "camera_file", "isCamera", false);
                }

                // Saves task data each time the app goes to the background; the outcome is only
                // logged.
                TaskManager.getInstance().saveAll(new TaskManager.SaveCallback() {
                    @Override
                    public void success() {
                        Log.d("ZH_FreeNote","savedb : success");
                    }
                    @Override
                    public void fail() {
                        Log.d("ZH_FreeNote","savedb : fail");
                    }
                });
                showBadge();
                Log.d("ZH_FreeNote","background");
            }
        });

        // Makes AutoSize also adapt custom fragments, scales layouts by screen width, and logs
        // each target class before and after adaptation.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {

                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                }).setBaseOnWidth(true);
        // Arms the gesture-lock check for the first activity resumed after launch.
        Const.GESTURE_LOCK_IS_CHECK      = true;
        UserManager.getInstance().init(getApplicationContext());
        Log.d("ZH_FreeNote", "alltasks ::::::::: 1");
        // Loads tasks into the TaskManager whose data the background handler later saves and reads
        // for the badge.
        TaskManager.getInstance().loadData(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Saves tasks and unregisters the ad SDK when the platform calls onTerminate.
        TaskManager.getInstance().saveAll();
        SDKHelper.newInstance().unRegister();
    }


    /**
     * Shows the number of reminding tasks as the launcher badge, in one of two ways. On devices
     * matching the checked manufacturer, it posts a notification that carries the count. On all
     * others, it hands the count to BadgeHelper.
     */
    private void showBadge(){
        List<TaskBean> remindTodoTaskList = TaskManager.getInstance().getRemindingTasks();
        if (remindTodoTaskList.size() >= 0) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                // Posted on the main looper 1000 ms later rather than built immediately.
                Handler handler =new Handler(getMainLooper());
                long delayMillis=1000;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager mNotifyMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        Notification.Builder nb = new Notification.Builder(getApplicationContext())
                                .setSmallIcon(getApplicationContext().getApplicationInfo().icon)
                                .setWhen(System.currentTimeMillis())
                                .setContentTitle("正在运行")
                                .setContentText("")
                                .setTicker("ticker")
                                .setAutoCancel(true);
                        // From Android O, a notification needs a channel; the channel is created
                        // under a fixed id each time and then attached to the builder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String id = "com.freenote.test";
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel mChannel = new NotificationChannel(id, "通知", importance);
                            mNotifyMgr.createNotificationChannel(mChannel);
                            nb.setChannelId(id);
                        }

                        Notification notification = nb.build();

                        DateTimeUtils.setBadgeNumber(notification, remindTodoTaskList.size());

                        // The fixed id 10000 makes each call replace the previous badge
                        // notification instead of adding another.
                        mNotifyMgr.notify(10000, notification);
                    }
                }, delayMillis);

            }else{
                // The update runs on a new thread so it stays off the thread that delivered the
                // stop callback; the count is read when the thread runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = FreenoteApplication.this.getApplicationContext();
                        BadgeHelper badgeHelper = new BadgeHelper(context);
                        int count = remindTodoTaskList.size();
                        BadgeHelper.BadgeUpdater.update(badgeHelper.context, count);
                    }
                }).start();

            }


        }

    }

}
