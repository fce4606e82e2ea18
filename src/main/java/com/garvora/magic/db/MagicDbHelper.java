/*
 * Opens magic.db at schema version 2 and creates the label score table through SQL supplied by
 * LabelScoreTable. On any version upgrade it drops that table and builds it again.
 */
package com.garvora.magic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvora.magic.db.tables.LabelScoreTable;

public class MagicDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this triggers onUpgrade on devices that hold an older database.
     */
    private static final int databaseVersion = 2;

    public MagicDbHelper(Context context) {
        super(context, "magic.db", null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LabelScoreTable.createTableSql());
    }

    /**
     * Drops and recreates the table whatever the old version, so existing label score rows do not
     * survive an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(LabelScoreTable.dropTableSql());
        db.execSQL(LabelScoreTable.createTableSql());
    }
}
