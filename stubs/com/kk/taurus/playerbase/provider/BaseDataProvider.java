/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

/** Turns a data source into a playable one, then tells the video view. */
public class BaseDataProvider {

    /** The video view listening to the provider. */
    public interface Listener {
        void onProviderDataStart();

        void onProviderMediaDataSuccess(DataSource dataSource);

        void onProviderError(int code, Bundle bundle);
    }

    private Listener listener;

    public final void setOnProviderListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, so a provider that doesn't override it never reports back; in
     * PlayerBase this class is abstract and each provider writes its own.
     */
    public void handleSourceData(DataSource sourceData) {
    }

    public void cancel() {
    }

    public void destroy() {
    }

    protected final void onProviderDataStart() {
        if (listener != null) listener.onProviderDataStart();
    }

    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        if (listener != null) listener.onProviderMediaDataSuccess(dataSource);
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (listener != null) listener.onProviderError(code, bundle);
    }
}
