/*
 * Tracks whether the app is in the foreground by counting started activities in onActivityStarted
 * and onActivityStopped. On each change from 0 to 1 or 1 to 0 it sends a local broadcast with
 * action "local_broad_cast", with isBackGround false on entering and true on leaving. Only these
 * two callbacks do anything, and it must be registered with the Application to receive them.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * activity 计数器
     * 每当有Activity启动时，加1
     * Activity停止时减1
     */
    public int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check comes before the increment so only the first started activity fires the event;
        // going from activity A to B starts B before A stops, so the count goes 1, 2, 1 and
        // nothing fires.
        if (activityCount == 0) {
            // activity数量为0时，说明App从后台转换到前台了
            Logger.log("MyActivityLifecycleCallbacks 应用进入前台");
            Intent intentActionA = new Intent();
            //设置Action
            intentActionA.setAction("local_broad_cast");
            intentActionA.putExtra("isBackGround", false);
            //发送广播
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intentActionA);
        }
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrementing first means the event fires when the last started activity stops.
        activityCount--;
        if (activityCount == 0) {
            // activity数量为0时，说明App从前台转换到后台了
            Logger.log("MyActivityLifecycleCallbacks 应用进入后台");
            Intent intentActionA = new Intent();
            //设置Action
            intentActionA.setAction("local_broad_cast");
            intentActionA.putExtra("isBackGround", true);
            //发送广播
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intentActionA);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
