/*
 * Adapts an SQLiteOpenHelper to ExoPlayer's DatabaseProvider by passing both database getters to
 * the wrapped helper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.google.android.exoplayer2.database.DatabaseProvider;

public final class DatabaseHelperWrapper implements DatabaseProvider {

  public final SQLiteOpenHelper helper;

  public DatabaseHelperWrapper(SQLiteOpenHelper helper) {
    this.helper = helper;
  }

  @Override
  public SQLiteDatabase getReadableDatabase() {
    // SQLiteOpenHelper opens or creates the database on first use and returns its cached instance
    // on later calls.
    return helper.getReadableDatabase();
  }

  @Override
  public SQLiteDatabase getWritableDatabase() {
    return helper.getWritableDatabase();
  }
}
