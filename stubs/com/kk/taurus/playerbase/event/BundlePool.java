/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/** Hands out event bundles. */
public final class BundlePool {

    private BundlePool() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }
}
