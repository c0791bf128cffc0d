/*
 * Hosts the download fragment and decides where back leads. The choice rests on whether the
 * DICTIONARY property in DictionaryDatabase holds a value above zero. Without it, back calls
 * finishAffinity. With it, back either acts normally or opens MainActivity, as chosen by the
 * has_back_activity extra that newIntent sets.
 */
package com.fenlatec.saykyan.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlatec.saykyan.MainActivity;
import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.model.SystemProperties;

import app.search.DictionaryDatabase;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadDataActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate. An absent extra gives false.
     */
    public boolean hasBackActivity;
    @Override
    public void onBackPressed() {
        SystemProperties systemProperties = DictionaryDatabase.getInstance(this).findProperty("DICTIONARY");
        boolean dbAvailable = false;
        if (systemProperties != null) {
            // A missing row, or a value of zero or below, counts as no dictionary.
            if (systemProperties.getValue() > 0) {
                dbAvailable = true;
            }
        }
        if (dbAvailable) {
            // When opened with has_back_activity true, back works as usual. Otherwise MainActivity
            // is started and this screen closes.
            if(hasBackActivity){
                super.onBackPressed();
            }
            else{
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            finishAffinity();
        }

    }

    public static Intent newIntent(Context context, boolean hasBackActivity){
        Intent intent = new Intent(context, DownloadDataActivity.class);
        intent.putExtra("has_back_activity", hasBackActivity);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_data);
        getSupportFragmentManager().findFragmentById(R.id.fragment_download);

        // The key must match the one newIntent writes. A plain intent without it sends back to
        // MainActivity once data exists.
        hasBackActivity = getIntent().getBooleanExtra("has_back_activity", false);
    }
}
