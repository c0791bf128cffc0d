/*
 * Retrofit callback that replaces the local DRUG table with a downloaded drug list and reports the
 * outcome on the default EventBus as an UpdateStatus. A successful response with at least one drug
 * clears the table and inserts one row per drug in a single transaction, then posts SUCCESS. Every
 * other path posts ERROR: an error status, an empty list or a failed call.
 */
package app.data.repository;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.response.DrugListResponse;
import app.progress.UpdateStatus;

import com.fenlatec.saykyan.model.DrugRaw;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrugListCallback implements Callback<DrugListResponse> {
  //>>>>>> Constructor and Variable
  public final DrugRepository repository;

  //>>>>>> Constructor
  public DrugListCallback(DrugRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onResponse(Call<DrugListResponse> call, Response<DrugListResponse> response) {
    if (response.isSuccessful()) {
      final DrugListResponse dataResponse = response.body();
      final List<DrugRaw> elements = dataResponse.drugs;
      // A successful response with a null or empty list stores nothing and posts ERROR.
      if (elements != null && elements.size() > 0) {
        // The connection comes from the repository's DictionaryDatabase, so the rows land in the
        // same database that the app's other readers use.
        SQLiteDatabase db = repository.database.getWritableDatabase();
        db.beginTransaction();
        // The rows are deleted inside the transaction, so the old rows are gone only if the new
        // inserts commit too.
        db.delete("DRUG", null, null);
        for (DrugRaw drugRaw : elements) {
          ContentValues values = new ContentValues();
          values.put("id", drugRaw.getId());
          values.put("name", drugRaw.getName());
          values.put("trade_names", drugRaw.getTradeNames());
          values.put("data", drugRaw.getData());
          // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so that row is
          // skipped and the rest still commit.
          db.insert("DRUG", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        // SUCCESS is posted only after the transaction has ended and the database is closed.
        EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.SUCCESS));
      } else {
        EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.ERROR));
      }
    } else {
      EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.ERROR));
    }
  }

  @Override
  public void onFailure(Call<DrugListResponse> call, Throwable t) {
    // Network errors and errors while building the request or reading the response also report
    // ERROR.
    EventBus.getDefault().post(new UpdateStatus(UpdateStatus.Stage.ERROR));
  }
}
