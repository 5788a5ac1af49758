/*
 * Result handler for the local engine's stop_all_chan request that writes the body or the
 * exception to ApiConfig.log and changes no playback state.
 */
package app.play.control;

import net.http.request.HttpRequester;

import app.api.ApiConfig;

/** The answer of the local engine's stop_all_chan: only logged. */
public class StopAllChannelsCallback implements HttpRequester.ResultCallback {
    public final PlayController controller;

    public StopAllChannelsCallback(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String body) {
        ApiConfig.log("stop_all_chan " + body);
    }

    @Override
    public void onFailure(Exception e) {
        ApiConfig.log("stop_all_chan failed " + e);
    }
}
