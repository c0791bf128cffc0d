/*
 * Manages a SQLite file holding a DRUG table and a SYSTEM_PROPERTIES table, normally shared
 * through getInstance. onCreate builds both tables and their indexes and seeds three property
 * rows. updateProperty and findProperty then read and rewrite those rows by their SYSTEM_PROPERTY
 * key. findDrug turns a row's encoded data column into a Drug through NativeCrypto and Gson, and
 * sanitize turns user text into LIKE patterns for the search code.
 */
package app.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.crypto.NativeCrypto;

import com.fenlatec.saykyan.model.Drug;
import com.fenlatec.saykyan.model.SystemProperties;
import com.fenlatec.saykyan.model.SystemPropertyEnum;
import com.google.gson.Gson;

public class DictionaryDatabase extends SQLiteOpenHelper {
    public static DictionaryDatabase instance;

    public DictionaryDatabase(Context context) {
        // The helper is created at version 2, so changing this number triggers onUpgrade, which
        // does nothing here.
        super(context, "saykyan_raw_dictionary.sqlite", null, 2);

    }

    /**
     * The first caller's context builds the instance, and contexts passed by later callers are
     * ignored.
     */
    public static synchronized DictionaryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryDatabase.class) {
                if (instance == null)
                    instance = new DictionaryDatabase(context);
            }
        }

        return instance;
    }

    /**
     * Rewrites VALUE, UPDATE_DATE and FORCE_UPDATE for the row whose key equals the property's
     * SYSTEM_PROPERTY, inside a single transaction.
     */
    public int updateProperty(SystemProperties properties) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("VALUE", properties.getValue());
        values.put("UPDATE_DATE", properties.getUpdateDate());
        values.put("FORCE_UPDATE", properties.getForceUpdate());

        int result = database.update(
                "SYSTEM_PROPERTIES",
                values,
                "SYSTEM_PROPERTY = ?",
                new String[]{
                        String.valueOf(properties.getSystemProperty()),
                });

        database.setTransactionSuccessful();
        database.endTransaction();

        // This is the number of rows changed, so 0 means no row had that key and nothing was
        // inserted.
        return result;
    }


    /**
     * Looks up one property row by key and returns null when no row matches.
     */
    public SystemProperties findProperty(
            String text)
    {
        String query = "SELECT SYSTEM_PROPERTY, VALUE, UPDATE_DATE, FORCE_UPDATE FROM SYSTEM_PROPERTIES WHERE SYSTEM_PROPERTY = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        SystemProperties properties = null;
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(text)});

        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                // SYSTEM_PROPERTY is UNIQUE, so at most one row comes back; with more rows the
                // last one would win.
                do {
                    // Read columns data
                    String systemProperty = cursor.getString(cursor.getColumnIndex("SYSTEM_PROPERTY"));
                    int value = cursor.getInt(cursor.getColumnIndex("VALUE"));
                    String lastUpdate = cursor.getString(cursor.getColumnIndex("UPDATE_DATE"));
                    // The BOOLEAN column is read as text, so only a stored value of 1 counts as
                    // true.
                    Boolean forceUpdate = cursor.getString(cursor.getColumnIndex("FORCE_UPDATE")).equals("1");
                    properties = new SystemProperties(systemProperty, value, lastUpdate, forceUpdate);
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return properties;
    }

    /**
     * Returns an empty new Drug rather than null when the id has no row.
     */
    public Drug findDrug(long id) {

        // The id is a long, so only digits (and possibly a minus sign) go into the quoted literal.
        String query = "SELECT * FROM DRUG WHERE id = '" + id + "';";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery(query, null);
        Drug drug = new Drug();

        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Read columns data
                    int drugId = cursor.getInt(cursor.getColumnIndex("id"));
                    String drugJson = cursor.getString(cursor.getColumnIndex("data"));
                    // URL-safe alphabet back to the standard one before decoding
                    drugJson = drugJson.replace("-", "+");
                    drugJson = drugJson.replace("_", "/");
                    // The decoded bytes are turned into a String with the platform default charset
                    // and then parsed as Drug JSON.
                    byte[] decoded = NativeCrypto.decode(drugJson);
                    drugJson = new String(decoded);
                    drug = new Gson().fromJson(drugJson, Drug.class);
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return drug;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only runs when the database file is first created. IF NOT EXISTS keeps the statements
        // harmless if the tables are already there.
        String DRUG_TABLE_QUERY = "" +
                "CREATE TABLE IF NOT EXISTS [DRUG](" +
                "  [id] INTEGER PRIMARY KEY NOT NULL UNIQUE, " +
                "  [name] TEXT, " +
                "  [trade_names] TEXT, " +
                "  [data] TEXT);";
        db.execSQL(DRUG_TABLE_QUERY);

        String DRUG_ID_INDEX_QUERY = "CREATE INDEX IF NOT EXISTS tag_drug_id ON [DRUG] (id);";
        db.execSQL(DRUG_ID_INDEX_QUERY);

        // NOCASE indexes match the case-insensitive LIKE searches made on name and trade_names.
        String NAME_INDEX_QUERY = "CREATE INDEX IF NOT EXISTS tag_drug_name_asc ON [DRUG] ([name] COLLATE [NOCASE] ASC);";
        db.execSQL(NAME_INDEX_QUERY);

        String TRADE_NAME_INDEX_QUERY = "CREATE INDEX IF NOT EXISTS tag_trade_names ON [DRUG] ([trade_names] COLLATE [NOCASE]);";
        db.execSQL(TRADE_NAME_INDEX_QUERY);

        String SYSTEM_PROPERTIES_TABLE_QUERY = "" +
                "CREATE TABLE IF NOT EXISTS [SYSTEM_PROPERTIES]( " +
                "    [SYSTEM_PROPERTY] CHAR(25) NOT NULL UNIQUE, " +
                "    [VALUE] INTEGER, " +
                "    [UPDATE_DATE] CHAR(30), " +
                "    [FORCE_UPDATE] BOOLEAN DEFAULT 0);";
        db.execSQL(SYSTEM_PROPERTIES_TABLE_QUERY);

        SystemPropertyEnum[] values = SystemPropertyEnum.values();
        // Seeds the first three SystemPropertyEnum constants, so the enum must have at least three
        // of them or this loop throws. Each row gets value 0, a fixed date and force flag 0.
        for (int i = 0; i < 3; i++) {
            String insertProperties = "INSERT OR REPLACE INTO [SYSTEM_PROPERTIES] VALUES ('" +
                    values[i] + "', '0' ,'2021/02/02', '0');";
            db.execSQL(insertProperties);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Doubles single quotes and strips %, _, ;, -- and | before trimming. Only afterwards are the
     * user's * and ? mapped to LIKE wildcards, so a % or _ typed by the user never acts as a
     * wildcard. Example: " o'n_e* " becomes "o''ne%".
     */
    public final String sanitize(String queryString) {
        String sanitizedQuery = queryString.replace("'", "''")
                .replace("%", "")
                .replace("_", "")
                .replace(";", "")
                .replace("--", "")
                .replace("|", "")
                .trim();
        // '*' and '?' act as user wildcards and become SQL LIKE wildcards
        if (sanitizedQuery.indexOf('*') > -1 || sanitizedQuery.indexOf('?') > -1) {
            sanitizedQuery = sanitizedQuery.replace('*', '%').replace('?', '_');
        }

        return sanitizedQuery;
    }
}
