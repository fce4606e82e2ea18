package com.garvora.magic.db.resolvers;

import android.support.annotation.NonNull;

import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.tables.LabelScoreTable;

/**
 * Delete mapping for LabelScore rows keyed on uid only. Every row with scoreVO.uid is removed,
 * whatever its label.
 */
public class LabelScoreDeleteResolver extends com.pushtorefresh.storio.c.b.a.a<LabelScore> {

    @NonNull
    @Override
    protected com.pushtorefresh.storio.c.c.a a(LabelScore scoreVO) {
        StringBuilder builder = new StringBuilder();
        builder.append(LabelScoreTable.UID_COLUMN).append(" = ?");

        return com.pushtorefresh.storio.c.c.a.e()
                .a(LabelScoreTable.TABLE_NAME)
                .b(builder.toString())
                .a(scoreVO.uid)
                .a();
    }
}
