/*
 * Runs a drug name search and a trade name search on the Filter worker thread against the shared
 * DictionaryDatabase. It merges both into one list of header and item rows and hands that list to
 * a SearchCallback. An empty or null query yields an empty list.
 */
package app.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Filter;

import app.ui.items.SelectableItemImpl;
import app.ui.items.TitledItem;

import java.util.ArrayList;
import java.util.List;

public final class DrugSearchFilter extends Filter {

    /**
     * Delay slept before every search, so rapid typing costs at least this much time per query.
     */
    public final long delayMillis;
    public final Context context;
    /**
     * Row cap placed in each SQL query's LIMIT clause.
     */
    public final int limit;
    public final SearchCallback listener;


    public DrugSearchFilter(long delayMillis, Context context, int limit, SearchCallback listener) {
        this.delayMillis = delayMillis;
        this.context = context;
        this.limit = limit;
        this.listener = listener;
    }
    @Override
    public FilterResults performFiltering(CharSequence query) {
        try
        {
            // Interruption is only printed, and the search goes on.
            Thread.sleep(delayMillis);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }


        DictionaryDatabase database =
                DictionaryDatabase.getInstance(context);

        // Raw list that mixes TitledItem headers with SelectableItemImpl rows.
        List suggestionRows = new ArrayList();

        if (query != null && query.length() != 0) {

            // Rows are ordered: exact match, prefix, infix, suffix
            String nameText = database.sanitize(query.toString());
            ArrayList nameRows = new ArrayList();
            // SORT ranks an exact match as 1, a name starting with the text as 2, one ending with
            // it as 4 and any other containing match as 3. The four arguments fill the ? marks in
            // that order.
            String nameQuery = "SELECT id, name, CASE    WHEN       `name` = ?    THEN 1    WHEN        `name` LIKE ?    THEN 2    WHEN        `name` LIKE ?    THEN 4    ELSE 3    END `SORT` FROM      DRUG WHERE      name LIKE ? COLLATE NOCASE ORDER BY `SORT` LIMIT "
                    + limit + ";";
            String[] nameArgs = {nameText, nameText + "%", "%" + nameText, "%" + nameText + "%"};
            SQLiteDatabase nameDatabase = database.getWritableDatabase();
            try (Cursor cursor = nameDatabase.rawQuery(nameQuery, nameArgs)) {
                // The header is added only when at least one row came back.
                if (cursor != null && cursor.getCount() != 0 && nameDatabase.isOpen()) {
                    nameRows.add(new TitledItem("Search By Drug Name"));
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndex("id"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            nameRows.add(new SelectableItemImpl(id, name, false));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Lowercased so that the Java substring test below compares against lowercased trade
            // names.
            String tradeText = database.sanitize(query.toString().toLowerCase());
            ArrayList tradeRows = new ArrayList();
            String tradeQuery = "SELECT id, name, trade_names, CASE    WHEN       `trade_names` = ?    THEN 1    WHEN        `trade_names` LIKE ?    THEN 2    WHEN        `trade_names` LIKE ?    THEN 4    ELSE 3    END `SORT` FROM      DRUG WHERE      trade_names LIKE ? COLLATE NOCASE ORDER BY `SORT` LIMIT "
                    + limit + ";";
            String[] tradeArgs = {tradeText, tradeText + "%", "%" + tradeText, "%" + tradeText + "%"};
            SQLiteDatabase tradeDatabase = database.getWritableDatabase();
            // One drug row can produce several items, one per matching trade name, so this section
            // can hold more than limit items.
            try (Cursor cursor = tradeDatabase.rawQuery(tradeQuery, tradeArgs)) {
                if (cursor != null && cursor.getCount() != 0 && tradeDatabase.isOpen()) {
                    tradeRows.add(new TitledItem("Search By Trade Name"));
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndex("id"));
                            cursor.getString(cursor.getColumnIndex("name"));
                            // Trade names are stored '|'-separated in one column
                            for (String tradeName : cursor.getString(cursor.getColumnIndex("trade_names"))
                                    .split("\\|")) {
                                // Trade names are kept by a literal substring test on the
                                // sanitized text. A LIKE wildcard inside it, such as % from a
                                // typed *, is compared literally here.
                                if (tradeName.toLowerCase().contains(tradeText)) {
                                    tradeRows.add(new SelectableItemImpl(id, tradeName.trim(), false));
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Name results always come before trade name results.
            suggestionRows.addAll(nameRows);
            suggestionRows.addAll(tradeRows);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = suggestionRows;
        // The count includes header rows.
        filterResults.count = suggestionRows.size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        // Filter calls this on the UI thread, so the listener may update views directly.
        if (listener != null) {
            listener.onResults((List) filterResults.values);
        }
    }
}
