/*
 * When hb is called, points the data source at the server url followed by the controller's
 * channelId and passes it to the player through loadSource. For example, server url S and channel
 * 7 give S7.
 */
package app.play.control;

import cn.tordarel.utils.common.Debuger;

import com.kk.taurus.playerbase.entity.DataSource;

import com.orhanobut.logger.Logger;
import i.a.a.b.a_2;

public class PlayTask extends a_2<Object> {
    public final PlayController controller;
    public final DataSource dataSource;

    public PlayTask(PlayController controller, DataSource ds) {
        this.controller = controller;
        this.dataSource = ds;
    }

    /**
     * data must be non-null, because its toString is logged before loading.
     */
    @Override
    public void hb(Object data) {
        StringBuilder stringBuilder = new StringBuilder(PlayController.getServerUrl(controller)).append(controller.channelId);
        String url = stringBuilder.toString();
        dataSource.setData(url);
        Debuger.printfError("StringBuilder", data.toString());
        Logger.e("Test play %s", "丢原力地址给播放器");
        PlayController.loadSource(controller,dataSource);
    }
}
