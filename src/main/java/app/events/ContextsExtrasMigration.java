/*
 * Migrates transport_contexts so extras takes part in context uniqueness: it adds a nullable
 * extras BLOB column, creates a unique index over backend name, priority and extras, then drops
 * the old index on backend name and priority.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class ContextsExtrasMigration implements ModuleVisibilityService.Migration {
    public static final ContextsExtrasMigration INSTANCE = new ContextsExtrasMigration();

    @Override
    public final void migrate(SQLiteDatabase database) {
        List<ModuleVisibilityService.Migration> migrations = ModuleVisibilityService.migrations;
        String sql = "ALTER TABLE transport_contexts ADD COLUMN extras BLOB";
        database.execSQL(sql);
        String indexSql = "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)";
        database.execSQL(indexSql);
        String dropSql = "DROP INDEX contexts_backend_priority";
        database.execSQL(dropSql);
    }
}
