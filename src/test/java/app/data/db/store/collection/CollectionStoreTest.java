package app.data.db.store.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites toggle by sid and remove by the stored id; history keeps one entry per sid; clearing empties one kind. */
@RunWith(RobolectricTestRunner.class)
public class CollectionStoreTest {

    private static Model_history history(String sid, String index, int pos) {
        Model_history h = new Model_history();
        h.setSid(sid);
        h.setName("P" + sid);
        h.setPlayIndex(index);
        h.setPlayPos(pos);
        return h;
    }

    @Test
    public void favouritesAndHistory() {
        Context ctx = RuntimeEnvironment.getApplication();
        CollectionStore store = CollectionStore.getInstance(ctx);
        store.addFavorite(new VodProgram("1001", "A", "logo", "13"));
        store.add(new VodProgram("1002", "B", "logo", "14"));
        assertEquals("1002", store.findAllFavorites().get(0).getSid());

        VodProgram found = store.findBySid("1001");
        assertNotNull(found);
        store.removeFavorite(found.getId());
        assertNull(store.findBySid("1001"));
        assertNotNull(store.find("1002"));

        CollectionStore.getHistoryStore(ctx).saveHistory(history("1001", "1", 5000));
        store.saveHistory(history("1001", "3", 7000));
        store.saveHistory(history("1002", "2", 100));
        assertEquals(2, store.findAllHistory().size());
        assertEquals("3", store.findHistory("1001").getPlayIndex());
        assertEquals(7000, store.findHistory("1001").getPlayPos());

        store.deleteAll(Model_history.class);
        assertEquals(0, store.findAllHistory().size());
        assertEquals(1, store.findAllFavorites().size());
    }
}
