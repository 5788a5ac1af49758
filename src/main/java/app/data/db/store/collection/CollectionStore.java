package app.data.db.store.collection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ev.player.model.DramaViewInfo;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of VOD programmes (SQLite "collection.db"): favourites (VodProgram, newest first),
 * watch history (Model_history, one entry per sid, last watched first) and the P2P streams played
 * (DramaViewInfo). getInstance and getHistoryStore give the same store.
 */
public class CollectionStore extends SQLiteOpenHelper {

    private static CollectionStore instance;

    private final Context context;

    private CollectionStore(Context context) {
        super(context, "collection.db", null, 1);
        this.context = context;
    }

    public static synchronized CollectionStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new CollectionStore(app);
        }
        return instance;
    }

    public static CollectionStore getHistoryStore(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, name TEXT, logo TEXT,"
                + " program_id TEXT, language TEXT, isdspwd TEXT)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, name TEXT, logo TEXT,"
                + " play_index TEXT, play_pos INTEGER)");
        db.execSQL("CREATE TABLE drama (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid TEXT, season TEXT,"
                + " video_name TEXT, episode TEXT, file_hash TEXT, stream_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- favourites

    public void addFavorite(VodProgram program) {
        ContentValues values = new ContentValues();
        values.put("sid", program.getSid());
        values.put("name", program.getName());
        values.put("logo", program.getLogo());
        values.put("program_id", program.programId);
        values.put("language", program.getLanguage());
        values.put("isdspwd", program.getIsdspwd());
        getWritableDatabase().insert("favorite", null, values);
    }

    /** Removes the favourite with this id (VodProgram.getId() of an entry read from the store). */
    public void removeFavorite(int id) {
        getWritableDatabase().delete("favorite", "_id = ?", new String[]{String.valueOf(id)});
    }

    public VodProgram findBySid(String sid) {
        List<VodProgram> found = queryFavorites("sid = ?", new String[]{String.valueOf(sid)});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<VodProgram> findAllFavorites() {
        return queryFavorites(null, null);
    }

    private List<VodProgram> queryFavorites(String where, String[] args) {
        List<VodProgram> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("favorite", null, where, args, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                VodProgram p = new VodProgram(c.getString(c.getColumnIndexOrThrow("sid")),
                        c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("logo")),
                        c.getString(c.getColumnIndexOrThrow("program_id")));
                p.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                p.setLanguage(c.getString(c.getColumnIndexOrThrow("language")));
                p.setIsdspwd(c.getString(c.getColumnIndexOrThrow("isdspwd")));
                list.add(p);
            }
        }
        return list;
    }

    // ---- watch history

    /** Saves where a programme was left; an older entry of the same sid is replaced. */
    public void saveHistory(Model_history history) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("history", "sid = ?", new String[]{String.valueOf(history.getSid())});
        ContentValues values = new ContentValues();
        values.put("sid", history.getSid());
        values.put("name", history.getName());
        values.put("logo", history.getLogo());
        values.put("play_index", history.getPlayIndex());
        values.put("play_pos", history.getPlayPos());
        db.insert("history", null, values);
    }

    public Model_history findHistory(String sid) {
        List<Model_history> found = queryHistory("sid = ?", new String[]{String.valueOf(sid)});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Model_history> findAllHistory() {
        return queryHistory(null, null);
    }

    public void removeHistory(String sid) {
        getWritableDatabase().delete("history", "sid = ?", new String[]{String.valueOf(sid)});
    }

    private List<Model_history> queryHistory(String where, String[] args) {
        List<Model_history> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("history", null, where, args, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                Model_history h = new Model_history();
                h.setSid(c.getString(c.getColumnIndexOrThrow("sid")));
                h.setName(c.getString(c.getColumnIndexOrThrow("name")));
                h.setLogo(c.getString(c.getColumnIndexOrThrow("logo")));
                h.setPlayIndex(c.getString(c.getColumnIndexOrThrow("play_index")));
                h.setPlayPos(c.getInt(c.getColumnIndexOrThrow("play_pos")));
                list.add(h);
            }
        }
        return list;
    }

    // ---- P2P streams played

    public void insert(DramaViewInfo info) {
        ContentValues values = new ContentValues();
        values.put("videoid", info.videoid);
        values.put("season", info.season);
        values.put("video_name", info.videoName);
        values.put("episode", info.episode);
        values.put("file_hash", info.fileHash);
        values.put("stream_id", info.streamId);
        getWritableDatabase().insert("drama", null, values);
    }

    /** Empties the table holding this kind of entry: Model_history, VodProgram or DramaViewInfo. */
    public void deleteAll(Class<?> type) {
        String table = type == Model_history.class ? "history" : type == VodProgram.class ? "favorite"
                : type == DramaViewInfo.class ? "drama" : null;
        if (table != null) {
            getWritableDatabase().delete(table, null, null);
        }
    }
}
