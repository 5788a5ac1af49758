package app.player.cover.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import com.kk.taurus.playerbase.receiver.BaseCover;
import app.play.control.PlayController;

//显示完成后显示的界面
public class CompleteCover extends BaseCover {

    public PlayController playerCallback;
    public TextView replayButton;

    public CompleteCover(Context context) {
        super(context);
    }

    /**
     * Any click on this view hides the complete cover; only the replay button also calls replay,
     * with a null argument.
     */
    public View.OnClickListener mOnClickListener = view -> {
        if (view.getId() == R.id.tv_replay) {
            requestReplay(null);
        }
        setCompleteShown(false);
    };

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    /**
     * Visibility and the "complete_show" state entry always change together, so listeners
     * observing that key stay in step with this cover.
     */
    public final void setCompleteShown(boolean shown) {
        setCoverVisibility(shown ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", shown);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // onDetached hides the view but leaves the state entry alone, so a shown complete view
        // comes back on reattach.
        if (getGroupValue().getBoolean("complete_show")) {
            setCompleteShown(true);
        }
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        replayButton = (TextView) findViewById(R.id.tv_replay);
        replayButton.setOnClickListener(mOnClickListener);
    }

    public void bindController(PlayController playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void onPlayerEvent(int event, Bundle extra) {
        switch (event) {
            case -99001:
            case -99015:
                setCompleteShown(false);
                break;
            // With a controller whose playNext returns true, the next item plays and the complete
            // view stays hidden; otherwise it is shown.
            case -99016: //complete
                if (playerCallback != null) {
                    if (playerCallback.playNext()) {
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
    public void onReceiverEvent(int i, Bundle bundle) {

    }
}
