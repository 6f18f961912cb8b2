/*
 * Reads the newest tags from the moment_tag_record table for the signed-in user id, opening the
 * database anew on each call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's recently used moment tags, newest first.
 */
public class TagHistoryStore {
    public static final int MAX_COUNT = 10;

    public final Context context;
    public DatabaseHelper dbHelper;

    public TagHistoryStore(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    public List<String> getHistory() {
        List<String> tags = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rows must match the session's uid, sorted by recent_time descending and limited to
        // MAX_COUNT, so at most ten tags come back; no rows give an empty list.
        Cursor c = db.query("moment_tag_record", new String[]{"tag_name"}, "uid = ?", new String[]{UserSession.getUserId(context)},
                null, null, "recent_time desc", String.valueOf(MAX_COUNT));
        while (c.moveToNext()) {
            tags.add(c.getString(0));
        }
        // The cursor is closed before the database it reads from.
        c.close();
        db.close();
        return tags;
    }
}
