/*
 * Drives a data update through EventBus events. startDownload requests system properties, and a
 * PropertiesResult event compares them with the rows in the local SYSTEM_PROPERTIES table.
 * UpdateStatus events then move the screen through progress, success, error, already-updated and
 * finish. totalUpdateCount is the number of properties whose server value exceeds the stored one,
 * and completedUpdateCount counts SUCCESS events. When the two match, every received property is
 * written to DictionaryDatabase and FINISH is posted. Both handlers run on the main thread and
 * receive events only between onStart and onStop, while the fragment is registered.
 */
package com.fenlatec.saykyan.ui.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.model.SystemProperties;
import com.fenlatec.saykyan.model.SystemPropertyEnum;

import app.network.api.ApiClient;
import app.search.DictionaryDatabase;
import app.progress.PropertiesResult;
import app.progress.UpdateStatus;
import app.data.repository.DrugListCallback;
import app.data.repository.DrugRepository;
import app.data.repository.SystemPropertiesCallback;
import app.util.font.MyanmarFontUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadDataFragment extends app.download.DownloadDataFragment {


    /**
     * Replaced on each successful PropertiesResult and read when the last SUCCESS arrives.
     */
    public List<SystemProperties> propertiesToUpdate;

    /**
     * Both counters are reset to zero at every PropertiesResult, so a retry starts fresh.
     */
    public int totalUpdateCount = 0;
    public int completedUpdateCount = 0;

    @Override
    public void startDownload() {
        DrugRepository drugRepository = new DrugRepository(requireActivity());
        // The response goes to SystemPropertiesCallback, built on a repository tied to the activity.
        ApiClient.getInstance().getSystemProperties("cmkk").enqueue(new SystemPropertiesCallback(drugRepository));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this fragment on the event bus unless it is already registered.
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check makes a repeated onStart a no-op, not a second registration.
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregisters this fragment from the event bus if it is registered.
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        // Unregistering happens before super.onStop().
        if (registered) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStatusEvent(UpdateStatus status) {
        switch (status.stage) {
            case PROGRESS:
                // PROGRESS events carry their own percentage, which is shown as is.
                showPercentage(status.progress);
                break;
            case SUCCESS:
                completedUpdateCount += 1;
                // totalUpdateCount must be non-zero here, or the division throws. Multiplying first
                // makes the last update show 100: with 3 updates the values are 33, 66 and 100.
                showPercentage(100 * completedUpdateCount / totalUpdateCount);
                if (totalUpdateCount == completedUpdateCount) {
                    // Every received property is written here, not only the counted ones, so
                    // SYSTEM_PROPERTIES and VERSION entries are stored too.
                    for (SystemProperties systemProperties : propertiesToUpdate) {
                        // The SYSTEM_PROPERTIES entry is written once, and the loop goes on to the
                        // entries listed after it.
                        if (SystemPropertyEnum.SYSTEM_PROPERTIES.getLabel().equals(systemProperties.getSystemProperty())) {
                            DictionaryDatabase.getInstance(requireContext()).updateProperty(systemProperties);
                            continue;
                        }
                        DictionaryDatabase.getInstance(requireContext()).updateProperty(systemProperties);
                    }

                    // Posted on the main thread while this fragment is still registered, so it
                    // comes back here as FINISH and shows the finished message.
                    EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.FINISH));
                }
                break;
            case ERROR:
                // An error shows the message views and turns the download button into a visible,
                // enabled "try again" button.
                messageView.setVisibility(View.VISIBLE);
                downloadButton.setText(R.string.action_try_again);
                downloadButton.setEnabled(true);
                downloadButton.setVisibility(View.VISIBLE);
                percentageView.setVisibility(View.GONE);
                messageView.setText(MyanmarFontUtil.getLocalizedString(requireContext(), R.string.error_update_does_not_complete));
                secondaryMessageView.setText(R.string.error_required_internet_connection);
                showLoading();
                break;
            case ALREADY_UPDATED:
                showMessage(R.string.msg_already_updated);
                break;
            case FINISH:
                showMessage(R.string.msg_download_finished);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemPropertiesDownloadEvent(PropertiesResult propertiesResult) {
        totalUpdateCount = 0;
        completedUpdateCount = 0;
        if (propertiesResult.success) {
            // synchronizedList wraps the received list itself, so both names refer to the same
            // entries.
            propertiesToUpdate =  Collections.synchronizedList(propertiesResult.properties);
            SQLiteDatabase db = DictionaryDatabase.getInstance(requireContext()).getWritableDatabase();
            // Every local row is loaded into a map keyed by SYSTEM_PROPERTY. If names repeat, the
            // last row read wins.
            Cursor cursor = db.rawQuery("SELECT SYSTEM_PROPERTY, VALUE, UPDATE_DATE, FORCE_UPDATE FROM SYSTEM_PROPERTIES", null);
            HashMap<String, SystemProperties> existingSystemProperties = new HashMap<>();
            if (cursor != null) {
                // An empty table leaves the map empty, so no property counts as existing and
                // nothing is counted.
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        final String systemProperty = cursor.getString(cursor.getColumnIndex("SYSTEM_PROPERTY"));
                        final int value = cursor.getInt(cursor.getColumnIndex("VALUE"));
                        final String updateDate = cursor.getString(cursor.getColumnIndex("UPDATE_DATE"));
                        // FORCE_UPDATE counts as true only for the text "1". Any other text gives
                        // false.
                        final Boolean fourceUpdate = cursor.getString(cursor.getColumnIndex("FORCE_UPDATE")).equals("1");
                        existingSystemProperties.put(systemProperty, new SystemProperties(systemProperty, value, updateDate, fourceUpdate));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            ArrayList<SystemPropertyEnum> updateRequiredSystemProperties = new ArrayList<>();
            for (SystemProperties systemProperties : propertiesToUpdate) {
                boolean systemPropertyExist = existingSystemProperties.containsKey(systemProperties.getSystemProperty());
                // SYSTEM_PROPERTIES and VERSION are never counted. A property with no local row is
                // also skipped.
                if (SystemPropertyEnum.SYSTEM_PROPERTIES.getLabel().equals(systemProperties.getSystemProperty())) {

                } else if (SystemPropertyEnum.VERSION.getLabel().equals(systemProperties.getSystemProperty())) {

                } else if (systemPropertyExist) {
                    // Only a strictly larger server value counts. With a stored DICTIONARY of 3, a
                    // server value of 4 adds one to the total, while 3 adds nothing.
                    if (systemProperties.getValue() > existingSystemProperties.get(systemProperties.getSystemProperty()).getValue()) {
                        // valueOf needs the name to match an enum constant exactly; any other name
                        // throws IllegalArgumentException.
                        updateRequiredSystemProperties.add(SystemPropertyEnum.valueOf(systemProperties.getSystemProperty()));
                        totalUpdateCount += 1;
                    }
                }
            }
            // With nothing counted, no request starts and ALREADY_UPDATED is posted.
            if (updateRequiredSystemProperties.size() == 0) {
                EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.ALREADY_UPDATED));
            } else {
                EventBus.getDefault().post(new UpdateStatus(0));
                DrugRepository drugRepository = new DrugRepository(requireActivity());
                for (SystemPropertyEnum systemPropertyEnum : updateRequiredSystemProperties) {
                    // Only DICTIONARY starts a request here. Other counted properties still raise
                    // totalUpdateCount, so completion waits on a SUCCESS event for each of them.
                    if (systemPropertyEnum == SystemPropertyEnum.DICTIONARY) {
                        EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.START));
                        EventBus.getDefault().post(new UpdateStatus(0));
                        ApiClient.getInstance().getDrugList("cmkk").enqueue(new DrugListCallback(drugRepository));
                    }
                }
            }
        } else {
            // A failed result posts ERROR, which this fragment handles by offering a retry.
            EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.ERROR));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataImage.setImageResource(R.drawable.download);
    }
}
