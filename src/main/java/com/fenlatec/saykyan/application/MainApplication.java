package com.fenlatec.saykyan.application;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.shared.util.FragmentSetup;

import com.fenlatec.saykyan.worker.RemoteConfigFetcherWorker;

/**
 * The application: sets the Myanmar font state at process start and follows the process
 * lifecycle (through {@link MainApplication_LifecycleAdapter}) to refresh the remote config.
 */
public class MainApplication extends Application implements LifecycleObserver {

    /**
     * Serves both as the preference key and as the unique work name.
     */
    public static final String REMOTE_CONFIG_STALE = "remote_config_stale";

    @Override
    public void onCreate() {
        super.onCreate();
        // The push service localises text with no screen open, so the font state is set here.
        FragmentSetup.setup(this);
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP a short
        // while after the last one stops, so a rotation does not count.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fetches the remote config in the background when it went stale since the last fetch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // A missing flag counts as stale, so the first start fetches; KEEP drops the request while
        // work of the same name is still queued or running.
        if (preferences().getBoolean(REMOTE_CONFIG_STALE, true)) {
            WorkManager.getInstance(this).enqueueUniqueWork(REMOTE_CONFIG_STALE, ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(RemoteConfigFetcherWorker.class));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Every trip to the background marks the config stale again.
        preferences().edit().putBoolean(REMOTE_CONFIG_STALE, true).apply();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
