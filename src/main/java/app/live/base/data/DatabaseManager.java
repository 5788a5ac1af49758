/*
 * SQLite helper holding one table of reminder identifiers; one process-wide instance reads every
 * row as a ScheduleEntry and deletes rows by identifier.
 */
package app.live.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.entity.ScheduleEntry;

/** The app's database: the programme reminders. */
public class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        // Version 1 of live.db; onCreate runs only when the database file does not exist yet.
        super(context, "live.db", null, 1);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the long-lived singleton does not hold on to an
            // activity.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The identifier is the primary key, so each reminder can be stored at most once.
        db.execSQL("CREATE TABLE schedule (identifier TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<ScheduleEntry> getAllSchedules() {
        List<ScheduleEntry> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; with no selection or
        // ordering, every row comes back in no set order.
        try (Cursor c = getReadableDatabase().query("schedule", new String[]{"identifier"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new ScheduleEntry(c.getString(0)));
            }
        }
        return list;
    }

    public void deleteSchedule(String identifier) {
        // Deleting an identifier that is not stored changes no rows and raises no error.
        getWritableDatabase().delete("schedule", "identifier = ?", new String[]{identifier});
    }
}
