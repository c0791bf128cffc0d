/*
 * Picks the first real screen at app start from a single database row, then removes itself.
 */
package com.fenlatec.saykyan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.search.DictionaryDatabase;

import com.fenlatec.saykyan.model.SystemProperties;
import com.fenlatec.saykyan.ui.download.DownloadDataActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // open the main screen when the dictionary data exists, otherwise the download screen
        SystemProperties systemProperties = DictionaryDatabase.getInstance(this).findProperty("DICTIONARY");
        // Data counts as present only when the DICTIONARY row exists and its value is above zero.
        // A missing row, or a value of zero or below, goes to the download screen. Both branches
        // call finish, so Back does not return to this screen.
        if (systemProperties != null && systemProperties.getValue() > 0) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            Intent intent = DownloadDataActivity.newIntent(this, false);
            startActivity(intent);
            finish();
        }
    }
}
