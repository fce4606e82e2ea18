// Stand-in for Tray's TrayPreferences: a module of key/value preferences shared by all processes of the app.
package net.grandcentrix.tray;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Values live in one SQLite file of the app ("tray.db"), which every process opens itself; each get reads the
 * file again, so a value put in one process is seen by the next get in any other.
 */
public class TrayPreferences {

    private static final String TABLE = "TrayPreferences";
    private static Helper helper;

    private final String module;

    public TrayPreferences(Context context, String module, int version) {
        // The module's version is only needed for migrations, which no caller has.
        this.module = module;
        synchronized (TrayPreferences.class) {
            if (helper == null) helper = new Helper(context.getApplicationContext());
        }
    }

    public boolean put(String key, boolean value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, int value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return putValue(key, String.valueOf(value));
    }

    public boolean put(String key, String value) {
        return putValue(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getValue(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        String value = getValue(key);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        String value = getValue(key);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    public boolean remove(String key) {
        return helper.getWritableDatabase().delete(TABLE, "MODULE = ? AND KEY = ?", new String[]{module, key}) > 0;
    }

    private boolean putValue(String key, String value) {
        if (value == null) {
            // A null value is stored as no value: gets give their default.
            remove(key);
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("MODULE", module);
        values.put("KEY", key);
        values.put("VALUE", value);
        return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    private String getValue(String key) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"VALUE"},
                "MODULE = ? AND KEY = ?", new String[]{module, key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "tray.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (MODULE TEXT NOT NULL, KEY TEXT NOT NULL, VALUE TEXT, PRIMARY KEY (MODULE, KEY))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
