/*
 * Stand-in for the covers' shared values of the PlayerBase fork (com.kk.taurus.playerbase), which no
 * registry serves; the app names it app.core.cover.StateHub (and e.r.a.b.i.g_2). Written from the
 * app's callers, with only the members they use.
 */
package app.core.cover;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Values shared by the covers of one group; listeners hear of changes to the keys they observe. */
public class StateHub {

    /** Told when an observed key changes. */
    public interface Listener {
        String[] observedKeys();

        void onChanged(String key, Object value);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        for (Listener listener : new ArrayList<>(listeners)) {
            if (Arrays.asList(listener.observedKeys()).contains(key)) {
                listener.onChanged(key, value);
            }
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
