// Stand-in for the JMessage IM SDK internals: its local database, kept in memory.
package cn.jpush.im.android.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private static DatabaseManager instance;

    private SQLiteDatabase database;

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    /** The in-memory database stays open, or its contents would be lost. */
    public synchronized void closeDatabase() {
    }
}
