/*
 * Stores search strings in the search_info table through a DatabaseHelper. Each method opens the
 * database, does one insert, delete or query, and closes it again, so no connection is held
 * between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    public DatabaseHelper dbHelper;

    public SearchHistoryDao(Context c) {
        dbHelper = new DatabaseHelper(c);
    }

    //插入单条数据
    public void saveSearch(String searchContent) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The search text goes in the column named date; saving the same text twice adds two rows.
        values.put("date", searchContent);
        db.insert("search_info", null, values);
        db.close();
    }

    //清除搜索历史
    public void clearSearchHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("search_info", null, null);
        db.close();
    }


    //查询所有数据
    public List<String> getSearchHistory() {
        List<String> data = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // No ordering is given, so rows come back in whatever order SQLite returns them.
        Cursor c = db.query("search_info", null, null, null, null, null, null);
        while (c.moveToNext()) {
            data.add(c.getString(c.getColumnIndex("date")));
        }
        c.close();
        db.close();
        return data;
    }

}
