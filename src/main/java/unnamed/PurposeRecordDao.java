/*
 * Reads and writes rows of moment_tag_record through DatabaseHelper, each row keyed by the pair of
 * tag name and uid. exists, insert and update together give an upsert: exists says whether to add
 * a new row or only refresh recent_time on the existing one. Each method opens its own database
 * handle and closes it before returning, so no handle is shared between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Tags a user has published moments with, in moment_tag_record, with the time each was last used.
 */
public class PurposeRecordDao {
    public DatabaseHelper dbHelper;

    public PurposeRecordDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public boolean exists(String tagName, String uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("moment_tag_record", null, "tag_name = ? and uid = ?", new String[]{tagName, uid}, null, null, null);
        // moveToFirst is true only when at least one row matches, so the row contents are never
        // read.
        boolean exists = c.moveToFirst();
        c.close();
        db.close();
        return exists;
    }

    public void insert(String tagName, String uid, long recentTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tag_name", tagName);
        values.put("uid", uid);
        values.put("recent_time", recentTime);
        // Adds a new row even if the pair already has one; exists is how callers tell the two
        // cases apart.
        db.insert("moment_tag_record", null, values);
        db.close();
    }

    public void update(String tagName, String uid, long recentTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("recent_time", recentTime);
        // Only recent_time changes. For a pair with no row, nothing is updated and nothing is
        // added.
        db.update("moment_tag_record", values, "tag_name = ? and uid = ?", new String[]{tagName, uid});
        db.close();
    }
}
