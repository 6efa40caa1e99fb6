/*
 * Adds a nullable payload_encoding TEXT column to the events table; existing rows get NULL there,
 * and no data is rewritten.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class EventsEncodingMigration implements ModuleVisibilityService.Migration {
    public static final EventsEncodingMigration INSTANCE = new EventsEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase database) {
        List<ModuleVisibilityService.Migration> migrations = ModuleVisibilityService.migrations;
        String sql = "ALTER TABLE events ADD COLUMN payload_encoding TEXT";
        database.execSQL(sql);
    }
}
