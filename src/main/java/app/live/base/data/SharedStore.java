/*
 * Keeps the favourite channels as one JSON array string in the shared_store preferences file.
 * Every change reads the whole list, edits it, writes it back, and then mirrors the change into
 * MyApplication's favoritesById map. The methods are synchronized on the single instance, so two
 * changes cannot interleave their reads and writes.
 */
package app.live.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.channel.model.FavoriteChannel;

/** The favourite channels, kept in the app's preferences as JSON; MyApplication.favoritesById follows each change. */
public class SharedStore {

    private static final String KEY_FAVORITES = "favorites";
    private static SharedStore instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SharedStore(Context context) {
        prefs = context.getSharedPreferences("shared_store", Context.MODE_PRIVATE);
    }

    public static synchronized SharedStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized List<FavoriteChannel> getFavorites() {
        // A missing key parses as the empty array; stored JSON null makes Gson return null, which
        // becomes a new empty list.
        List<FavoriteChannel> list = gson.fromJson(prefs.getString(KEY_FAVORITES, "[]"),
                new TypeToken<List<FavoriteChannel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Adds the channel, replacing an earlier entry with the same id. */
    public synchronized void addFavorite(FavoriteChannel channel) {
        List<FavoriteChannel> list = getFavorites();
        // Removing before adding keeps one entry per id: adding a new id 7 to [5, 7] gives [5, new
        // 7], with the new entry at the end.
        removeFrom(list, channel.getChannelId());
        list.add(channel);
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once, so the next getFavorites already sees it.
        prefs.edit().putString(KEY_FAVORITES, gson.toJson(list)).apply();
        MyApplication.getInstance().favoritesById.put(channel.getChannelId(), channel);
    }

    public synchronized void removeFavorite(String channelId) {
        List<FavoriteChannel> list = getFavorites();
        removeFrom(list, channelId);
        prefs.edit().putString(KEY_FAVORITES, gson.toJson(list)).apply();
        MyApplication.getInstance().favoritesById.remove(channelId);
    }

    private static void removeFrom(List<FavoriteChannel> list, String channelId) {
        // Walking backwards means removing index i does not shift the entries still to be checked;
        // entries with a null id never match.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getChannelId() != null && list.get(i).getChannelId().equals(channelId)) {
                list.remove(i);
            }
        }
    }
}
