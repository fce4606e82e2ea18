/*
 * Stores a LabelScore as a running total per label and user. Inside one transaction it looks up
 * rows with the same label and the current user's id. If none exist it inserts a row with the
 * given score; otherwise it writes back the stored score plus the given one. The user id comes
 * from UserManager, falling back to "-1" when no user is set, and the object's own uid field is
 * not consulted.
 */
package com.garvora.magic.db.resolvers;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.tables.LabelScoreTable;
import com.garvora.magic.manager.UserManager;
import com.garvora.magic.models.User;
import com.pushtorefresh.storio.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

public class LabelScorePutResolver extends PutResolver<LabelScore> {

    @NonNull
    @Override
    public PutResult performPut(@NonNull StorIOSQLite storIO, @NonNull final LabelScore scoreVO) {
        StringBuilder builder = new StringBuilder();
        builder.append(LabelScoreTable.LABEL_COLUMN).append(" = ?")
                .append(" and ").append(LabelScoreTable.UID_COLUMN).append(" =? ");

        User user = UserManager.getInstance().getUser();
        // The fallback means the where clause always has two bound values, and all scores put
        // while no user is set share the "-1" bucket.
        String uid = "-1";
        if (user != null) {
            uid = user.id;
        }
        // This one query serves both the existence lookup below and the update's where clause, so
        // both touch the same label and uid rows.
        final UpdateQuery query = UpdateQuery.builder()
                .table(LabelScoreTable.TABLE_NAME)
                .where(builder.toString())
                .whereArgs(scoreVO.label, uid)
                .build();

        final PutResult result;

        // Inserts a new row, or adds to the stored score when this label already exists for the user
        storIO.lowLevel().beginTransaction();
        try {
            // The lookup runs inside the transaction so that the count check and the insert or
            // update that follows are committed or rolled back together.
            final Cursor cursor = storIO.lowLevel().query(com.pushtorefresh.storio.sqlite.queries.Query.builder()
                    .table(query.table())
                    .where(com.pushtorefresh.storio.internal.InternalQueries.nullableString(query.where()))
                    .whereArgs((Object[]) com.pushtorefresh.storio.internal.InternalQueries.nullableArrayOfStringsFromListOfStrings(query.whereArgs()))
                    .build());
            try {
                // Label and uid are put in both branches: the insert needs them to form the row,
                // and the update rewrites them with the values it matched on.
                final ContentValues values = new ContentValues();
                values.put(LabelScoreTable.LABEL_COLUMN, scoreVO.label);
                values.put(LabelScoreTable.UID_COLUMN, uid);
                // With no matching row the given score is stored as is, e.g. a first put of score
                // 5 inserts a row holding 5.
                if (cursor.getCount() == 0) {
                    final com.pushtorefresh.storio.sqlite.queries.InsertQuery insertQuery = buildInsertQuery(scoreVO);
                    values.put(LabelScoreTable.SCORE_COLUMN, scoreVO.score);
                    result = PutResult.newInsertResult(storIO.lowLevel().insert(insertQuery, values), insertQuery.table());
                } else {
                    if (cursor.moveToFirst()) {
                        // Only the first matching row's score is read, while the update applies to
                        // every row the where clause matches. Example: stored 7 plus incoming 3
                        // writes 10. A null scoreVO.score throws NullPointerException when unboxed
                        // here; that happens before setTransactionSuccessful, so the transaction
                        // rolls back.
                        long score = cursor.getLong(cursor.getColumnIndexOrThrow(LabelScoreTable.SCORE_COLUMN));
                        values.put(LabelScoreTable.SCORE_COLUMN, score + scoreVO.score);
                    }
                    result = PutResult.newUpdateResult(storIO.lowLevel().update(query, values), query.table());
                }
            } finally {
                // Runs in finally, so the cursor is closed even when the insert or update throws.
                cursor.close();
            }
            // Reached only after the write returns. If anything above throws, endTransaction runs
            // without this call and the transaction is rolled back.
            storIO.lowLevel().setTransactionSuccessful();
        } finally {
            storIO.lowLevel().endTransaction();
        }
        return result;
    }

    /**
     * Ignores scoreVO and only names the table. The inserted row's contents come from the
     * ContentValues built in performPut.
     */
    @NonNull
    protected com.pushtorefresh.storio.sqlite.queries.InsertQuery buildInsertQuery(@NonNull LabelScore scoreVO) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery.builder()
                .table(LabelScoreTable.TABLE_NAME)
                .build();
    }
}
