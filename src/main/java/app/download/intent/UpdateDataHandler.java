/*
 * Turns a message into navigation: when the action is exactly "update_data", it builds an intent
 * for DownloadDataActivity with a true flag and starts it. A null, empty or other action does
 * nothing.
 */
package app.download.intent;

import android.content.Intent;
import android.text.TextUtils;

import com.fenlatec.saykyan.ui.download.DownloadDataActivity;

import app.main.base.message.Message;
import app.main.base.handler.BaseMessageHandler;

public class UpdateDataHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(final Message message) {
        // Check if the action is to initiate downloading of new data
        if (!TextUtils.isEmpty(message.action)) {
            if ("update_data".equals(message.action)) {
                // Start DownloadDataActivity
                Intent downloadDataIntent = DownloadDataActivity.createIntent(w0(), true);
                v0().startActivity(downloadDataIntent);
            }
        }
    }

}
