/*
 * Stand-in for Firebase Remote Config (firebase-config is not served): only the members the app
 * calls. Defaults come from an XML resource in Remote Config's defaultsMap format; fetched values
 * come from a local JSON file standing for the server ({"entries": {"key": "value", ...}}), named by
 * the system property firebase.remoteconfig.file.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String SERVER_FILE_PROPERTY = "firebase.remoteconfig.file";

    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> activated = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            INSTANCES.put(app, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the entries of a defaultsMap XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText().trim());
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Reads the server file in the background and activates its entries; the result tells whether
     * the active values changed. Within the minimum fetch interval the last values are kept.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            synchronized (this) {
                long now = System.currentTimeMillis();
                if (lastFetchMillis >= 0
                        && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                    return false;
                }
                Map<String, String> fetched = fetch();
                lastFetchMillis = now;
                boolean changed = !fetched.equals(activated);
                activated = fetched;
                return changed;
            }
        });
    }

    private static Map<String, String> fetch() throws FirebaseRemoteConfigClientException {
        String path = System.getProperty(SERVER_FILE_PROPERTY, "");
        try {
            JSONObject entries = new JSONObject(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)).getJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.getString(key));
            }
            return values;
        } catch (IOException e) {
            throw new FirebaseRemoteConfigClientException("The server could not be reached.", e);
        } catch (JSONException e) {
            throw new FirebaseRemoteConfigClientException("The server's response is not valid.", e);
        }
    }

    /**
     * An activated value hides the default even when it does not parse, so getBoolean and getLong
     * never fall back to the default. Remote Config instead tries the default when the activated
     * value cannot be read as the requested type.
     */
    private String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Only "true" in any case and "1" count as true in this stub. Remote Config also accepts
        // "t", "yes", "y" and "on".
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
