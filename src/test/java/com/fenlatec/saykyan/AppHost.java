package com.fenlatec.saykyan;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.model.response.DrugListResponse;
import app.data.repository.DrugListCallback;
import app.data.repository.DrugRepository;
import app.network.api.ApiClient;
import app.search.DictionaryDatabase;
import appsscript.ScriptServer;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.saykyan.model.SystemProperties;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part in tests: what Android does around the app, not the app itself.
 */
public final class AppHost {
    /**
     * Prefix of the manifest providers' authorities, and the id in the store link.
     */
    public static final String PACKAGE = "com.fenlatec.saykyan";
    public static final File DRUGS = new File("stubs/appsscript/drugs.json");

    private AppHost() {
    }

    /** A new process: the singletons start empty and the manifest's Firebase provider is created. */
    public static void startProcess() {
        // Cleared so each test builds them again for its own application and server address.
        DictionaryDatabase.instance = null;
        HistoryAndFavoriteDatabase.instance = null;
        ApiClient.instance = null;
        FirebaseApp.clearInstancesForTest();
        // Set up after FirebaseApp is cleared, so the provider creates a fresh default app.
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
        // Takes effect for an ApiClient instance made after this call, which is why startProcess
        // and storeDictionary clear the instance.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Stores the stand-in server's dictionary as the download does: the drug list through
     * DrugListCallback, then the DICTIONARY property.
     */
    public static void storeDictionary() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (ScriptServer server = startServer(DRUGS)) {
            // execute is synchronous, so the response arrives while the server is still open, with
            // no looper run needed.
            Call<DrugListResponse> call = ApiClient.getInstance().getDrugList(ScriptServer.TOKEN);
            new DrugListCallback(new DrugRepository(context)).onResponse(call, call.execute());
        }
        // The server is closed by now; clearing the client keeps later code from using its
        // address.
        ApiClient.instance = null;
        DictionaryDatabase.getInstance(context)
                .updateProperty(new SystemProperties("DICTIONARY", 3, "2021/03/01", false));
    }

    /** A new process with the dictionary stored, and the main screen opened on it. */
    public static MainActivity launchMainWithDictionary() throws IOException {
        return startMainWithDictionary().get();
    }

    /** The same, keeping the controller that pauses and resumes the main screen. */
    public static ActivityController<MainActivity> startMainWithDictionary() throws IOException {
        startProcess();
        storeDictionary();
        // setup runs create, start, postCreate, resume and visible in turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what the resumed screen posted to the main looper.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The name of a drug of the stand-in server's data file. */
    public static String drugName(int id) {
        return DictionaryDatabase.getInstance(RuntimeEnvironment.getApplication()).findDrug(id).getName();
    }

    /** The fragment shown by the activity's navigation host. */
    public static Fragment currentFragment(FragmentActivity activity) {
        // The destination fragments live in the NavHostFragment's child manager; its primary
        // navigation fragment is the one on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // After 15 seconds the assertion fails the test rather than letting it hang.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // The sleep gives background threads time to post before the next idle.
            Thread.sleep(10);
        }
    }
}
