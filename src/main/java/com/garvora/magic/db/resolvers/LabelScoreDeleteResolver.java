/*
 * Builds the StorIO delete query for a LabelScore. The where clause matches on the uid column
 * alone, so deleting one LabelScore removes every row stored under that uid, whatever its label.
 * The uid is bound as a parameter rather than joined into the SQL.
 */
package com.garvora.magic.db.resolvers;

import android.support.annotation.NonNull;

import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.tables.LabelScoreTable;

public class LabelScoreDeleteResolver extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<LabelScore> {

    @NonNull
    @Override
    protected com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(LabelScore scoreVO) {
        StringBuilder builder = new StringBuilder();
        builder.append(LabelScoreTable.UID_COLUMN).append(" = ?");

        return com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                .table(LabelScoreTable.TABLE_NAME)
                .where(builder.toString())
                .whereArgs(scoreVO.uid)
                .build();
    }
}
