package com.garvora.magic.db.resolvers;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.tables.LabelScoreTable;
import com.garvora.magic.manager.UserManager;
import com.garvora.magic.models.User;
import com.pushtorefresh.storio.c.b.d.g;
import com.pushtorefresh.storio.c.b.d.h;
import com.pushtorefresh.storio.c.c.e;
import com.pushtorefresh.storio.c.d;

/**
 * Write mapping that adds to the stored score per label and user instead of overwriting it.
 */
public class LabelScorePutResolver extends g<LabelScore> {

    @NonNull
    @Override
    public h a(@NonNull d storIO, @NonNull final LabelScore scoreVO) {
        StringBuilder builder = new StringBuilder();
        builder.append(LabelScoreTable.LABEL_COLUMN).append(" = ?")
                .append(" and ").append(LabelScoreTable.UID_COLUMN).append(" =? ");

        // Rows are keyed on the signed-in user's id, not on scoreVO.uid. With no user, all rows
        // share uid "-1".
        User user = UserManager.getInstance().getUser();
        String uid = "-1";
        if (user != null) {
            uid = user.id;
        }
        final e query = e.e()
                .a(LabelScoreTable.TABLE_NAME)
                .b(builder.toString())
                .a(scoreVO.label, uid)
                .a();

        final h result;

        // Inserts a new row, or adds to the stored score when this label already exists for the user
        storIO.e().a();
        try {
            final Cursor cursor = storIO.e().a(com.pushtorefresh.storio.c.c.c.k()
                    .a(query.a())
                    .b(com.pushtorefresh.storio.a.d.b(query.b()))
                    .a((Object[]) com.pushtorefresh.storio.a.d.d(query.c()))
                    .a());
            try {
                final ContentValues values = new ContentValues();
                values.put(LabelScoreTable.LABEL_COLUMN, scoreVO.label);
                values.put(LabelScoreTable.UID_COLUMN, uid);
                // With no matching row, the given score is stored as is.
                if (cursor.getCount() == 0) {
                    final com.pushtorefresh.storio.c.c.b insertQuery = buildInsertQuery(scoreVO);
                    values.put(LabelScoreTable.SCORE_COLUMN, scoreVO.score);
                    result = h.a(storIO.e().a(insertQuery, values), insertQuery.a());
                } else {
                    // The new score is added to the first matching row's score, e.g. stored 5 plus
                    // put 3 writes 8. Every row matching this label and uid gets that same sum.
                    // scoreVO.score is unboxed here, so it must not be null.
                    if (cursor.moveToFirst()) {
                        long score = cursor.getLong(cursor.getColumnIndexOrThrow(LabelScoreTable.SCORE_COLUMN));
                        values.put(LabelScoreTable.SCORE_COLUMN, score + scoreVO.score);
                    }
                    result = h.a(storIO.e().a(query, values), query.a());
                }
            } finally {
                cursor.close();
            }
            // This is reached only if nothing above threw, while the call in the outer finally
            // runs either way.
            storIO.e().b();
        } finally {
            storIO.e().c();
        }
        return result;
    }

    /**
     * scoreVO is unused here, because the row's content comes from the ContentValues built in the
     * put.
     */
    @NonNull
    protected com.pushtorefresh.storio.c.c.b buildInsertQuery(@NonNull LabelScore scoreVO) {
        return com.pushtorefresh.storio.c.c.b.d()
                .a(LabelScoreTable.TABLE_NAME)
                .a();
    }
}
