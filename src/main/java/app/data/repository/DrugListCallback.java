package app.data.repository;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.response.DrugListResponse;
import app.progress.UpdateStatus;

import com.fenlatec.saykyan.model.DrugRaw;

import java.util.List;

import m.a0;
import m.d_2;
import m.f_2;

public class DrugListCallback implements f_2<DrugListResponse> {
  //>>>>>> Constructor and Variable
  public final DrugRepository repository;

  //>>>>>> Constructor
  public DrugListCallback(DrugRepository repository) {
    this.repository = repository;
  }

  @Override
  public void a(d_2<DrugListResponse> call, a0<DrugListResponse> response) {
    if (response.a()) {
      final DrugListResponse dataResponse = response.b;
      final List<DrugRaw> elements = dataResponse.drugs;
      // A successful response with a null or empty list posts no status at all, so listeners
      // waiting for SUCCESS or ERROR get neither.
      if (elements != null && elements.size() > 0) {
        // The table is wiped and refilled inside one transaction, so a crash mid-insert rolls back
        // to the previous rows instead of leaving a partial list.
        SQLiteDatabase db = repository.database.getWritableDatabase();
        db.beginTransaction();
        db.delete("DRUG", null, null);
        for (DrugRaw drugRaw : elements) {
          ContentValues values = new ContentValues();
          values.put("id", drugRaw.getId());
          values.put("name", drugRaw.getName());
          values.put("trade_names", drugRaw.getTradeNames());
          values.put("data", drugRaw.getData());
          db.insert("DRUG", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        // Closing here shuts the shared database helper's connection; later callers must reopen it
        // through getWritableDatabase.
        db.close();
        l.b.a.c_2.b().f(new UpdateStatus(UpdateStatus.Stage.SUCCESS));
      }
    } else {
      l.b.a.c_2.b().f(new UpdateStatus(UpdateStatus.Stage.ERROR));
    }
  }

  @Override
  public void b(d_2<DrugListResponse> call, Throwable t) {
    l.b.a.c_2.b().f(new UpdateStatus(UpdateStatus.Stage.ERROR));
  }
}
