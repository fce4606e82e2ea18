/*
 * Turns a row of the label score table into a LabelScore. Only the label and score columns are
 * read, so the objects it returns have a null uid. mapFromCursor, the untyped StorIO entry point,
 * just delegates to the typed fromCursor.
 */
package com.garvora.magic.db.resolvers;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.tables.LabelScoreTable;

public class LabelScoreGetResolver extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver {
    @NonNull
    @Override
    public Object mapFromCursor(@NonNull Cursor cursor) {
        return fromCursor(cursor);
    }

    @NonNull
    public LabelScore fromCursor(@NonNull Cursor cursor) {
        String label = cursor.getString(cursor.getColumnIndex(LabelScoreTable.LABEL_COLUMN));
        long score = cursor.getLong(cursor.getColumnIndex(LabelScoreTable.SCORE_COLUMN));
        return LabelScore.newLabel(label, score);
    }
}
