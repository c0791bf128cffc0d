/*
 * Robolectric tests of RemoteConfigFetcherWorker's result when the Remote Config fetch fails.
 * run() names the config server file through a system property, then runs doWork on a
 * single-thread executor and waits for its result. A missing file is expected to give retry, and a
 * file that is not JSON to give failure.
 */
package com.fenlatec.saykyan.worker;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.fenlatec.saykyan.AppHost;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetcherWorkerTest {

    @Before
    public void setUp() {
        AppHost.startProcess();
    }

    /** Runs the worker as WorkManager does, off the main thread. */
    private static ListenableWorker.Result run(String serverFile) throws Exception {
        // The system property is global and is never cleared. Each test sets its own file before
        // the worker runs.
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, serverFile);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                    Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, executor,
                    null, null, null, null);
            // The executor is also passed to the parameters, and doWork runs on it rather than on
            // the test thread. get() blocks until doWork returns and rethrows anything it throws
            // as an ExecutionException.
            return executor.submit(() -> new RemoteConfigFetcherWorker(
                    RuntimeEnvironment.getApplication(), parameters).doWork()).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void unreachableServerIsRetried() throws Exception {
        // The path is expected not to exist. The stub's read then throws IOException and reports
        // that the server could not be reached.
        assertEquals(ListenableWorker.Result.retry(), run(new File("target/no-such-config.json").getPath()));
    }

    @Test
    public void invalidResponseFails() throws Exception {
        File config = File.createTempFile("remote-config", ".json");
        Files.write(config.toPath(), "<html>".getBytes(StandardCharsets.UTF_8));
        // "<html>" is not a JSON object, so the stub reports an invalid response rather than an
        // unreachable server.
        assertEquals(ListenableWorker.Result.failure(), run(config.getPath()));
    }
}
