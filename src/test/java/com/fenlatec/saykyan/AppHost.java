package com.fenlatec.saykyan;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import app.network.api.ApiClient;
import app.search.DictionaryDatabase;
import appsscript.ScriptServer;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part in tests: what Android does around the app, not the app itself.
 */
public final class AppHost {
    public static final String PACKAGE = "com.fenlatec.saykyan";
    public static final File DRUGS = new File("stubs/appsscript/drugs.json");

    private AppHost() {
    }

    /** A new process: the singletons start empty and the manifest's Firebase provider is created. */
    public static void startProcess() {
        DictionaryDatabase.instance = null;
        ApiClient.instance = null;
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, PACKAGE + ".firebaseinitprovider");
    }

    /** The manifest's App Startup and process-lifecycle providers (once a JVM: they keep state). */
    public static void startLifecycleProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, PACKAGE + ".androidx-startup");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, PACKAGE + ".lifecycle-process");
    }

    /** Starts the stand-in Apps Script server and points the app at it. */
    public static ScriptServer startServer(File data) throws IOException {
        ScriptServer server = new ScriptServer(data);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
