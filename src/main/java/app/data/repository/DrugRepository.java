/*
 * Holds the shared DictionaryDatabase instance, which DrugListCallback uses through the public
 * database field.
 */
package app.data.repository;

import android.content.Context;

import app.search.DictionaryDatabase;

public class DrugRepository {
  //>>>>>> Constructor and Variable
  public final DictionaryDatabase database;

  //>>>>>> Constructor
  public DrugRepository(Context context) {
    database = DictionaryDatabase.getInstance(context);
  }
}
