/*
 * Shows a completion screen with a replay button when playback ends and no next item follows, and
 * hides it when a new play starts. Its shown state is kept under "complete_show" in the state
 * bundle so that onAttached can restore it; GestureCoverDataListener watches the same key to
 * toggle gestures. A PlayController must be bound through bindController before the auto-advance
 * check can happen.
 */
package app.player.cover.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import app.core.cover.BaseCover;
import app.play.control.PlayController;

//显示完成后显示的界面
public class CompleteCover extends BaseCover {

    public PlayController controller;
    public TextView replayButton;

    public CompleteCover(Context context) {
        super(context);
    }

    /**
     * Any click on a view using this listener hides the screen; only the replay button also calls
     * replay(null) first.
     */
    public View.OnClickListener mOnClickListener = view -> {
        if (view.getId() == R.id.tv_replay) {
            replay(null);
        }
        setCompleteShown(false);
    };

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    public final void setCompleteShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
        // Writing the flag as well as the visibility lets onAttached restore exactly what was on
        // screen.
        getStateBundle().putBoolean("complete_show", shown);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public int getLevel() {
        return levelOf(20);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        if (getStateBundle().getBoolean("complete_show")) {
            setCompleteShown(true);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Detaching always hides the view but leaves the bundle flag, so a later onAttached shows
        // it again if it was up.
        setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        replayButton = (TextView) findViewById(R.id.tv_replay);
        replayButton.setOnClickListener(mOnClickListener);
    }

    public void bindController(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayerEvent(int event, Bundle extra) {
        switch (event) {
            case -99001:
            case -99015:
                setCompleteShown(false);
                break;
            case -99016: //complete
                // Without a bound controller, or when playNext returns false, the screen is shown;
                // when playNext returns true it stays hidden.
                if (controller != null) {
                    if (controller.playNext()) {
                        break;
                    }
                }
                setCompleteShown(true);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }
}
