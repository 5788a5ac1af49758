/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.config;

/** The decoder plan new players use; every plan is served by the plain player here. */
public final class PlayerConfig {

    private PlayerConfig() {
    }

    /**
     * The plan id is ignored in this stub, unlike PlayerBase, which stores it as the default
     * decoder plan for players created afterwards.
     */
    public static void setDefaultPlanId(int planId) {
    }
}
