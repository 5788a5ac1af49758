package app.config;

import com.bx.live.model.TVBusEvent;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tvbus.engine.TVListener;

import org.greenrobot.eventbus.EventBus;

/** Hands each TVBus engine callback on to the live screen as a TVBusEvent (EventBus). */
public class TvEventListener implements TVListener {

    public final MyApplication app;

    public TvEventListener(MyApplication app) {
        this.app = app;
    }

    public void post(String event, String result) {
        TVBusEvent e = new TVBusEvent();
        e.event = event;
        e.result = result;
        EventBus.getDefault().post(e);
    }

    @Override
    public void onInited(String result) {
        post("onInited", result);
    }

    @Override
    public void onStart(String result) {
        post("onStart", result);
    }

    @Override
    public void onPrepared(String result) {
        post("onPrepared", result);
    }

    @Override
    public void onInfo(String result) {
        post("onInfo", result);
    }

    @Override
    public void onStop(String result) {
        post("onStop", result);
    }

    @Override
    public void onQuit(String result) {
        post("onQuit", result);
    }
}
