/*
 * Result handler for the engine's channel switch. On success it hands the response body and the
 * stored data source to a new PlayTask through hb. On failure it relays event -1 with no bundle
 * through PlayController.relayEvent.
 */
package app.play.control;

import net.http.request.HttpRequester;

import com.kk.taurus.playerbase.entity.DataSource;

/** Once the local engine has switched to the channel, its stream is played; a failure is a provider error. */
public class SwitchChannelCallback implements HttpRequester.ResultCallback {
    public final PlayController controller;
    public final DataSource dataSource;

    public SwitchChannelCallback(PlayController controller, DataSource dataSource) {
        this.controller = controller;
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess(String body) {
        new PlayTask(controller, dataSource).hb(body);
    }

    @Override
    public void onFailure(Exception e) {
        PlayController.relayEvent(controller, -1, null);
    }
}
