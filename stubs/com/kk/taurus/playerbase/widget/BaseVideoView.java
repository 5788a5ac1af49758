/*
 * Stand-in for the PlayerBase fork (com.kk.taurus.playerbase), which no registry serves. Written
 * from the app's callers, with only the members they use.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import app.playerkit.assist.BaseEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.PlainPlayer;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.io.Serializable;

import lib.player.core.ui.render.ScreenRatio;

/**
 * The video view: a render surface with the covers' container above it. A data source goes
 * through the data provider when one is set; the provider's playable source goes to the player,
 * and the player's events go to every cover.
 */
public class BaseVideoView extends FrameLayout implements PlayerStateGetter, PlainPlayer.Listener,
        BaseDataProvider.Listener, ReceiverGroup.Host {

    public static final int PROVIDER_DATA_START = -99050, PROVIDER_DATA_ERROR = -99052, ERROR_PROVIDER = -88000;

    /** The render: the view the picture would be drawn on. */
    public static final class Render {
        private final View renderView;

        Render(View renderView) {
            this.renderView = renderView;
        }

        public View getRenderView() {
            return renderView;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PlainPlayer player = new PlainPlayer(this);
    private final Render render;
    private final SuperContainer superContainer;
    private ReceiverGroup receiverGroup;
    private BaseEventListener eventHandler;
    private BaseDataProvider dataProvider;
    private DataSource dataSource;
    private boolean startRequested;
    private int renderType;
    private float volumeLeft = 1f, volumeRight = 1f;
    private ScreenRatio aspectRatio = ScreenRatio.AspectRatio_ORIGIN;
    private Serializable audioTrack;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain black view stands in for the render, so no picture is ever drawn; PlayerBase's
        // render is a TextureView or SurfaceView that the player draws into.
        View surface = new View(context);
        surface.setBackgroundColor(0xFF000000);
        render = new Render(surface);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        superContainer = new SuperContainer(context);
        addView(superContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) for (BaseCover c : receiverGroup.getReceivers()) superContainer.removeCover(c);
        receiverGroup = group;
        superContainer.setReceiverGroup(group);
        if (group != null) group.attach(this);
    }

    public void setEventHandler(BaseEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setRenderType(int renderType) {
        // Only stored in this stub; PlayerBase's view switches its render between a TextureView
        // and a SurfaceView by this type.
        this.renderType = renderType;
    }

    public void setVolume(float left, float right) {
        // Only stored in this stub and never handed to the player; PlayerBase's view passes the
        // volume straight on to its player.
        volumeLeft = left;
        volumeRight = right;
    }

    public void setDataProvider(BaseDataProvider provider) {
        if (dataProvider != null) dataProvider.setOnProviderListener(null);
        dataProvider = provider;
        if (provider != null) provider.setOnProviderListener(this);
    }

    /** With a provider the source is handed to it; the player gets what it makes playable. */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        startRequested = false;
        if (dataProvider != null) {
            dataProvider.handleSourceData(dataSource);
        } else {
            player.setDataSource(dataSource);
        }
    }

    public void start() {
        startRequested = true;
        if (player.getDataSource() != null && player.getState() == PlainPlayer.STATE_INITIALIZED) {
            player.start(player.getDataSource().getStartPos());
        }
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void seekTo(int msc) {
        player.seekTo(msc);
    }

    public void stop() {
        player.stop();
    }

    /** Plays the current source again from msc. */
    public void rePlay(int msc) {
        if (dataSource == null) return;
        dataSource.setStartPos(msc);
        startRequested = true;
        if (dataProvider != null) {
            dataProvider.handleSourceData(dataSource);
        } else {
            player.setDataSource(dataSource);
            player.start(msc);
        }
    }

    public void stopPlayback() {
        player.destroy();
        if (dataProvider != null) dataProvider.cancel();
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public void setAspectRatio(ScreenRatio ratio) {
        aspectRatio = ratio;
    }

    public void switchAudioTrack(Serializable track) {
        audioTrack = track;
    }

    public Render getRender() {
        return render;
    }

    public SuperContainer getSuperContainer() {
        return superContainer;
    }

    public boolean isInPlaybackState() {
        int s = getState();
        return s != PlainPlayer.STATE_END && s != PlainPlayer.STATE_ERROR && s != PlainPlayer.STATE_IDLE
                && s != PlainPlayer.STATE_INITIALIZED && s != PlainPlayer.STATE_STOPPED;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return superContainer.dispatchCoverKey(event) || super.dispatchKeyEvent(event);
    }

    // ---- PlayerStateGetter ----
    @Override
    public int getState() {
        return player.getState();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isLoading() {
        return player.isLoading();
    }

    @Override
    public long getNetSpeed(Context context) {
        return player.getNetSpeed();
    }

    @Override
    public DataSource getDataSource() {
        return dataSource;
    }

    // ---- player events to the covers ----
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup == null) return;
        for (BaseCover c : receiverGroup.getReceivers()) c.onPlayerEvent(eventCode, bundle);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        if (receiverGroup == null) return;
        for (BaseCover c : receiverGroup.getReceivers()) c.onErrorEvent(eventCode, bundle);
    }

    // ---- provider ----
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    @Override
    public void onProviderDataStart() {
        onMain(() -> onPlayerEvent(PROVIDER_DATA_START, null));
    }

    @Override
    public void onProviderMediaDataSuccess(final DataSource ds) {
        onMain(() -> {
            player.setDataSource(ds);
            if (startRequested) player.start(ds.getStartPos());
        });
    }

    @Override
    public void onProviderError(final int code, Bundle bundle) {
        onMain(() -> {
            onPlayerEvent(PROVIDER_DATA_ERROR, null);
            Bundle b = new Bundle();
            b.putInt("int_data", code);
            onErrorEvent(ERROR_PROVIDER, b);
        });
    }

    // ---- ReceiverGroup.Host ----
    @Override
    public void onCoverAdded(BaseCover cover) {
        superContainer.addCover(cover);
    }

    @Override
    public void onCoverRemoved(BaseCover cover) {
        superContainer.removeCover(cover);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventHandler != null) eventHandler.handleEvent(this, eventCode, bundle);
    }

    @Override
    public PlayerStateGetter fetchPlayerState() {
        return this;
    }
}
