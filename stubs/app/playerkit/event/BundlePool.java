/*
 * Stand-in for the event-bundle pool of the PlayerBase fork (com.kk.taurus.playerbase), which no
 * registry serves; the app names it app.playerkit.event.BundlePool (also app.core.event.BundlePool
 * and e.r.a.b.d.b_2). Written from the app's callers, with only the members they use.
 */
package app.playerkit.event;

import android.os.Bundle;

/** Hands out event bundles. */
public final class BundlePool {

    private BundlePool() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }
}
