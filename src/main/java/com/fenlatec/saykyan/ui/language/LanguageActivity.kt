/*
 * Lets the user choose a UI language and then moves them to the next screen. attachBaseContext
 * wraps the context with the stored "key_language" code, falling back to "en", so the chosen
 * locale applies to this screen. Each button gets a LanguageClickListener with its own index.
 * saveLanguage stores the code, clears the first-load flag, and opens MainActivity when dictionary
 * data is recorded, otherwise the download screen.
 */
package com.fenlatec.saykyan.ui.language

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fenlatec.saykyan.MainActivity
import com.fenlatec.saykyan.R
import com.fenlatec.saykyan.ui.download.DownloadDataActivity
import app.search.DictionaryDatabase
import locale.LanguageClickListener
import locale.LocaleContextWrapper

class LanguageActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, PreferenceManager.getDefaultSharedPreferences(newBase)
            .getString("key_language", "en")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_language)

        findViewById<Button>(R.id.en_btn).setOnClickListener(LanguageClickListener(this, 0))
        findViewById<Button>(R.id.my_btn).setOnClickListener(LanguageClickListener(this, 1))
    }

    /**
     * The language is written with apply, which is asynchronous. The first-load flag is written
     * with commit, which finishes before the next activity starts.
     */
    fun saveLanguage(langCode: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putString("key_language", langCode)
        editor.apply()

        val prefs: SharedPreferences = getSharedPreferences("com.fenlatec.saykyan", MODE_PRIVATE)
        val isFirstLoad = prefs.edit()
        isFirstLoad.putBoolean("FIRST_APP_LOAD", false)
        isFirstLoad.commit()

        val data = DictionaryDatabase.getInstance(this).findProperty("DICTIONARY")
        // The property value is parsed as an integer and must be above zero. For example, "0" or a
        // missing property leads to the download screen.
        if (data != null && data.value.toInt() > 0) {
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes this screen, so Back does not return to language selection.
            finish()
        } else {
            val intent = Intent(this, DownloadDataActivity::class.java)
            intent.putExtra("has_back_activity", false)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
