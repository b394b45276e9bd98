// Stand-in for com.yandex.metrica.YandexMetrica (AppMetrica SDK, not served): events and activity changes are written to the log.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class YandexMetrica {

    private static final String TAG = "YandexMetrica";
    private static volatile YandexMetricaConfig config;
    private static boolean autoTracking;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        // Nothing is sent and no session starts; the stub only keeps the config, so later events
        // are logged rather than dropped.
        Log.i(TAG, "activated for " + context.getPackageName());
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        if (autoTracking) {
            return;
        }
        autoTracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, "activity resumed " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.i(TAG, "activity paused " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void reportEvent(String eventName) {
        if (config == null) {
            Log.w(TAG, "event before activate: " + eventName);
            return;
        }
        // The event is only logged, whereas the AppMetrica SDK would queue it for sending to its
        // servers.
        Log.i(TAG, "event " + eventName);
    }
}
