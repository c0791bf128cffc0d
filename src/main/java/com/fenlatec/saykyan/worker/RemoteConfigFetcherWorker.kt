/*
 * A WorkManager worker that fetches and activates Firebase Remote Config, waiting up to 60
 * seconds. On success it clears the "remote_config_stale" flag in default preferences.
 * Interruption, timeout, or a client exception caused by IOException makes WorkManager retry, and
 * any other execution failure marks the work as failed.
 */
package com.fenlatec.saykyan.worker

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RemoteConfigFetcherWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // Blocking with Tasks.await is acceptable because Worker.doWork runs on a background
            // thread.
            Tasks.await(
                Firebase.remoteConfig.fetchAndActivate(),
                60L,
                TimeUnit.SECONDS
            )
            // The flag is cleared only after activation has succeeded.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit {
                putBoolean("remote_config_stale", false)
            }
            return Result.success()
        } catch (e: ExecutionException) {
            // A client error caused by I/O is treated as transient
            if (e.cause is FirebaseRemoteConfigClientException &&
                (e.cause?.cause is IOException)) {
                return Result.retry()
            }
            return Result.failure()
        } catch (e: InterruptedException) {
            return Result.retry()
        } catch (e: TimeoutException) {
            return Result.retry()
        }
    }
}
