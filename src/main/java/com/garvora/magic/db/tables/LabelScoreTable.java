/*
 * Defines the name, columns and create and drop SQL for the label score table that the resolvers
 * read and write. Each row has an auto-increment id, a text user id, a label and a nullable score.
 */
package com.garvora.magic.db.tables;

import android.provider.BaseColumns;

import com.pushtorefresh.storio.sqlite.queries.Query;

public class LabelScoreTable {
    private LabelScoreTable() {
    }

    public static final String TABLE_NAME = "lables";

    public static final String ID_COLUMN = BaseColumns._ID;

    public static final String UID_COLUMN = "uid";
    public static final String LABEL_COLUMN = "label";
    public static final String SCORE_COLUMN = "score";

    public static String createTableSql() {
        return "CREATE TABLE " + TABLE_NAME + "("
                + ID_COLUMN + " INTEGER PRIMARY KEY autoincrement,"
                + UID_COLUMN + " TEXT,"
                + LABEL_COLUMN + " INTEGER NOT NULL,"
                + SCORE_COLUMN + " INTEGER );";
    }

    public static String dropTableSql() {
        // Has no IF EXISTS clause, so SQLite reports an error if the table is absent.
        return "DROP TABLE " + TABLE_NAME;
    }

    /**
     * Selects every row of the table, with no filter by user or label.
     */
    public static final Query ALL_QUERY = Query.builder().table(TABLE_NAME).build();
}
