/*
 * Exposes a single StorIOSQLite instance for the app database, built lazily on first use. The
 * instance opens the database through MagicDbHelper and registers put, get and delete resolvers
 * for LabelScore, so LabelScore objects can be stored and read through it directly.
 */
package com.garvora.magic.db;

import com.garvora.magic.MainApplication;
import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.db.resolvers.LabelScoreDeleteResolver;
import com.garvora.magic.db.resolvers.LabelScoreGetResolver;
import com.garvora.magic.db.resolvers.LabelScorePutResolver;
import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

public class MagicDatabase {
    /**
     * Private so the class acts only as a static access point.
     */
    private MagicDatabase() {
    }

    public static StorIOSQLite getStorIO() {
        return InstanceHolder.storIO;
    }

    /**
     * The nested holder class is initialized on the first getStorIO call; the JVM's
     * class-initialization rules make that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        public static final StorIOSQLite storIO = DefaultStorIOSQLite
                .builder()
                .sqliteOpenHelper(new MagicDbHelper(MainApplication.getAppContext()))
                .addTypeMapping(LabelScore.class, SQLiteTypeMapping.<LabelScore>builder()
                        .putResolver(new LabelScorePutResolver())
                        .getResolver(new LabelScoreGetResolver())
                        .deleteResolver(new LabelScoreDeleteResolver())
                        .build()
                )
                .build();
    }
}
