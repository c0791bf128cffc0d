/*
 * Handles the three toolbar actions of the drug detail screen. The favorite action queries the
 * favorites table through the DAO's database and then inserts or removes a row. It then calls
 * refreshFavoriteState so the view model's isFavorite follows the change. The speak action reads
 * the voice, pitch and rate preferences into the fragment's TextToSpeech engine. It speaks only
 * once TtsInitListener has set ttsReady. The abbreviations action opens a web view destination
 * with a URL and a title.
 */
package app.ui.drugdetail;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dao.FavoriteDaoImpl;
import app.model.Favorite;
import app.repository.FavoriteRepository;
import app.util.font.MyanmarFontUtil;

import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.model.Drug;
import com.fenlatec.saykyan.ui.drugdetail.DrugDetailFragment;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Locale;

public final class DrugDetailMenuListener implements Toolbar.OnMenuItemClickListener {
  public final DrugDetailFragment fragment;

  public DrugDetailMenuListener(DrugDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.action_favorite) {
      // Toggle the favorite: remove it when already stored, otherwise insert it
      DrugDetailViewModel viewModel = fragment.viewModel;
      // Reads the drug again from the database using the view model's current id.
      Drug drug = viewModel.database.findDrug(viewModel.drugId.intValue());
      FavoriteRepository repository = viewModel.favoritesRepository;
      String word = drug.getName() == null ? "" : drug.getName();
      int referenceId = viewModel.drugId;
      // The cast requires the DAO to be a FavoriteDaoImpl at runtime, because its database,
      // insertion adapter and date converter are used directly below.
      FavoriteDaoImpl dao = (FavoriteDaoImpl) repository.favoriteDao;
      // Looks up an existing favorite by both word and drug id; a drug without a name is stored and
      // looked up under an empty word, since SQL NULL never matches "word = ?".
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE word = ? AND referenceId = ?", 2);
      query.bindString(1, word);
      query.bindLong(2, referenceId);
      dao.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.database, query, false, null);
      Favorite favorite = null;
      try {
        int idIndex = cursor.getColumnIndexOrThrow("id");
        int wordIndex = cursor.getColumnIndexOrThrow("word");
        int referenceIdIndex = cursor.getColumnIndexOrThrow("referenceId");
        int createdTimeIndex = cursor.getColumnIndexOrThrow("createdTime");
        // Only the first matching row is read; any further matches are ignored.
        if (cursor.moveToFirst()) {
          favorite = new Favorite();
          favorite.id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
          favorite.word = cursor.getString(wordIndex);
          favorite.referenceId = cursor.isNull(referenceIdIndex) ? null : Integer.valueOf(cursor.getInt(referenceIdIndex));
          Long createdTime = cursor.isNull(createdTimeIndex) ? null : cursor.getLong(createdTimeIndex);
          // The nullable column value goes through the DAO's converter, so a null createdTime
          // reaches toDate as null.
          favorite.createdTime = dao.dateConverter.toDate(createdTime);
        }
      } finally {
        cursor.close();
        query.release();
      }
      if (favorite != null) {
        // Removes by drug id alone, not by the word-and-id pair matched above.
        dao.deleteByReferenceId(referenceId);
      } else {
        // The constructor already receives the word and the id; the two fields are then assigned
        // again with the same values.
        Favorite newFavorite = new Favorite(word, Integer.valueOf(referenceId));
        newFavorite.word = word;
        newFavorite.referenceId = referenceId;
        // The insert runs in its own transaction; setTransactionSuccessful marks it successful and
        // endTransaction ends it in finally, so a failed insert is rolled back.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
          dao.insertionAdapter.insert(newFavorite);
          dao.database.setTransactionSuccessful();
        } finally {
          dao.database.endTransaction();
        }
      }
      // Runs the count query again, so observers of isFavorite see the new state after an insert
      // or a delete.
      viewModel.refreshFavoriteState();
    } else if (item.getItemId() == R.id.action_speak) {
      // Speaks the fragment's drug name. When the name is null, nothing is spoken and the method
      // still returns true.
      String speakingText = fragment.drug.getName();
      if (speakingText != null) {
        // If there is no engine, or onInit did not report SUCCESS, the user gets the no-sound
        // toast instead of speech.
        if ((fragment.textToSpeech == null)
            || (!fragment.ttsReady)) {
          Toast alertToast = Toast.makeText(
              fragment.getContext(),
              MyanmarFontUtil.localizeText(fragment.getString(R.string.no_sound_message)),
              Toast.LENGTH_LONG
          );
          alertToast.show();
        } else {
          // An empty name returns with nothing spoken. This check also guards the charAt(0) below.
          if (TextUtils.isEmpty(speakingText)) return true;

          try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
            String voiceServiceKey = sharedPref.getString("key_voice_services", "Default");
            Locale language = null;
            // "Default", or any other stored value, leaves the engine's current language
            // unchanged.
            switch (voiceServiceKey) {
              case "en-US":
                language = Locale.US;
                break;
              case "en-GB":
                language = Locale.UK;
                break;
            }
            if (language != null) {
              fragment.textToSpeech.setLanguage(language);
            }
            int pitchPercentage = sharedPref.getInt("key_voice_pitch", 100);
            // Preferences store percentages: 150 gives a pitch of 1.5, 100 gives 1.0, and zero or
            // negative falls back to 0.01.
            float pitch = 0.01F;
            if (pitchPercentage > 0) {
              pitch = pitchPercentage / 100.0f;
            }
            fragment.textToSpeech.setPitch(pitch);
            int speechRatePercentage = sharedPref.getInt("key_voice_rate", 100);
            // Same percentage rule as pitch: 75 gives a rate of 0.75.
            float speechRate = 0.01F;
            if (speechRatePercentage > 0) {
              speechRate = speechRatePercentage / 100.0f;
            }
            fragment.textToSpeech.setSpeechRate(speechRate);
            // Removes one leading hyphen, so "-abc" is spoken as "abc".
            if (speakingText.charAt(0) == '-') {
              speakingText = speakingText.substring(1);
            }
            // QUEUE_FLUSH drops anything still queued or being spoken. "tts1" is the utterance id.
            fragment.textToSpeech.speak(speakingText, TextToSpeech.QUEUE_FLUSH, null, "tts1");
            return true;
          } catch (Exception e) {
          }
          // Reached only when the try block threw, because a successful speak returns early.
          Toast alertToast = Toast.makeText(
              fragment.getContext(),
              MyanmarFontUtil.localizeText(fragment.getString(R.string.no_sound_message)),
              Toast.LENGTH_LONG
          );
          alertToast.show();
        }
      }
    } else if (item.getItemId() == R.id.action_abbreviations) {
      // The NavController belongs to the parent fragment. requireParentFragment throws
      // IllegalStateException when there is no parent.
      NavController navController = NavHostFragment.findNavController(fragment.requireParentFragment());
      Bundle args = new Bundle();
      args.putString("url", fragment.getString(R.string.url_abbreviations));
      args.putString("title", fragment.getString(R.string.title_abbreviations));
      navController.navigate(R.id.navigation_webView_activity, args, null);
    } else {
      // Items other than these three report as not handled.
      return false;
    }
    return true;
  }
}
