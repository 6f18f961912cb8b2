/*
 * Opens the local SQLite file ulibao.db at schema version 2 and, when the file is first created,
 * builds three tables: downloaded app names, search entries and moment tags.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助管理
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "ulibao.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table download_app (app_name varchar(50) unique,has_coin Integer)");
        db.execSQL("create table search_info (date varchar(50) unique)");
        // The composite key lets a tag name appear once per uid while still repeating across
        // different users.
        db.execSQL("create table moment_tag_record (tag_name varchar(50),uid Integer,recent_time BIGINT,primary key (tag_name,uid))");  // 发布动态使用过的标签名
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
