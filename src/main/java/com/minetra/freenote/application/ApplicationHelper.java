/*
 * Tracks whether the app has any started activity by counting lifecycle callbacks on one shared
 * instance, and reports the changes to a single listener. regist hooks the callbacks into the
 * Application and stores the listener, and unRegist removes both. The listener hears onForeground
 * when the count moves from zero to one and onBackground when it drops back to zero.
 */
package com.minetra.freenote.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ApplicationHelper {


    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops a
     * thread that was waiting on the lock from creating another one.
     */
    public static ApplicationHelper getInstance(){

        if(sApplicationHepler == null){
            synchronized(ApplicationHelper.class){
                if(sApplicationHepler == null){
                    sApplicationHepler = new ApplicationHelper();
                }
            }
        }
        return sApplicationHepler;
    }


    public Application application;
    public OnApplicationHeplerListener applicationHeplerListener;

    /**
     * Call this before any activity starts so that every counted start is later paired with a
     * counted stop.
     */
    public  void  regist(Application application, OnApplicationHeplerListener listener){
        this.application = application;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        this.applicationHeplerListener = listener;
    }


    public  void  unRegist(){
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        applicationHeplerListener = null;
    }

    public static ApplicationHelper sApplicationHepler ;

     /**
      * Number of activities between onStart and onStop. Going from A to B, B starts (count 2)
      * before A stops (count 1), so no background event fires between screens.
      */
     public int count;

     public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if(count == 0 && applicationHeplerListener != null){
                 applicationHeplerListener.onForeground();
            }
            count++;

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
              // Decrement comes before the check so the last stop reads zero.
              count--;
            if(count == 0 && applicationHeplerListener != null){
                 applicationHeplerListener.onBackground();
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public interface OnApplicationHeplerListener{
        void  onForeground();
        void  onBackground();

    }
}
