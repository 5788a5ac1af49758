package app.index.callback;

import com.bx.live.activity.MainActivity;

import e.t.b.b.c_2;
import j.N;
import j.f_2;

/**
 * Only the success method is overridden, and it does nothing with the response.
 */
public class EmptyCallback extends c_2 {
    public final MainActivity activity;

    public EmptyCallback(MainActivity act) { this.activity = act; }

    @Override
    public void a(String response, f_2 call, N resp) {//no reaction
    }
}
