/*
 * Builds the text shown under the LoadingCover spinner and applies it. doInIOThread reads the
 * cover's flags and player state to pick either the opening-video string or a speed text from
 * Utils.getTextSpeed. onResult writes that string into the cover's speed text and adjusts the
 * spinner's visibility. LoadingCover.onAttached submits one of these on every timer tick.
 */
package app.player.cover.impl;

import android.content.Context;
import android.view.View;

import cn.tordarel.utils.common.Utils;

import com.yby.v12.venus.mobile.R;

import app.task.ResultIOTask;

public class SpeedTextTask extends ResultIOTask<Context, String> {
    public final LoadingCover owner;

    public SpeedTextTask(LoadingCover owner, Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(String s) {
        // Receiving the opening text while the root view is GONE turns the spinner back on.
        // Because the state check below runs last, player state 4 then hides the spinner whatever
        // the text.
        if (LoadingCover.getHostContext(owner).getString(R.string.opening_video).equals(s) && LoadingCover.getRootView(owner).getVisibility() == View.GONE) {
            LoadingCover.applyLoadingVisible(owner,true);
        }

        LoadingCover.getSpeedText(owner).setText(s);

        if (owner.playerState.getState() == 4){
            LoadingCover.applyLoadingVisible(owner,false);
        }
    }

    @Override
    public String doInIOThread(Context context) {
        // The text starts as the opening-video string, and it stays that way if anything inside
        // the try throws. The second argument to getTextSpeed is true only when the data's play
        // type contains "DL".
        String text = context.getString(R.string.opening_video);
        long netSpeed = owner.playerState.getNetSpeed(context);
        try {
            if (LoadingCover.isLoadingShown(owner)) {
                if (LoadingCover.getData(owner) != null && LoadingCover.getData(owner).getPlayType().contains("DL")) {
                    text = Utils.getTextSpeed(netSpeed,true);
                } else {
                    text = Utils.getTextSpeed(netSpeed,false);
                }
            }else {
                text = context.getString(R.string.opening_video);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
