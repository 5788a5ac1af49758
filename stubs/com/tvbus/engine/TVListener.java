/*
 * Stand-in for the TVBus engine (com.tvbus.engine, a native P2P live-stream SDK no registry serves):
 * the engine's event callbacks, each with a JSON text.
 */
package com.tvbus.engine;

public interface TVListener {

    void onInited(String result);

    void onStart(String result);

    void onPrepared(String result);

    void onInfo(String result);

    void onStop(String result);

    void onQuit(String result);
}
