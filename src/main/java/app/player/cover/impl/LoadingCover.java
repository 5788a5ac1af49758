/*
 * Shows or hides a loading spinner with a text line below it in response to player events, and
 * keeps counters for each data source about loading. onPlayerEvent drives the visibility and the
 * flags. onAttached restores visibility from the player state and starts a one-second interval
 * through runDelayed and DelayObserver; each tick submits a SpeedTextTask that fills in the text.
 * The static accessors let those helper classes read and set this state, and onDetached disposes
 * the interval before dropping the view references.
 */
package app.player.cover.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.api.ApiConfig;
import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import app.debug.ErrorLog;
import app.play.control.PlayController;
import app.task.core.executor.TaskRunner;
import app.util.DisplayUtil;
import app.util.ProgressListener;
import app.util.StreamIdUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import pl.droidsonroids.gif.GifImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

//控制loading显示
public class LoadingCover extends BaseCover {

    /**
     * Set to true when event -99031 carries int_data 4 and to false when it carries 3; any other
     * value leaves it unchanged.
     */
    public boolean selected;
    public DataSource data;
    public TextView speedText;
    public GifImageView loadingView;
    public View view;
    public Disposable disposable;
    public PlayController controller;
    public PlayerStateGetter playerState;
    /**
     * Read by SpeedTextTask: while it is true a formatted net speed is shown, otherwise the
     * opening text. Event -99050 clears it; -99001, -99010 and -99013 set it.
     */
    public boolean loadingShown = false;
    /**
     * Lets -99015 record play statistics only once per data source; -99001 sets it again.
     */
    public boolean pendingFirstPlay = true;
    public boolean loadingFinished = false;
    /**
     * Counts -99010 events that arrive after loading has finished, and -99001 resets it to 0.
     * Example: -99001, then -99007, then six -99010 events bring it to 6.
     */
    public int loadingCount = 0;

    public LoadingCover(Context context) {
        super(context);
    }

    //供同包的任务类访问内部状态
    public static Disposable setDisposable(LoadingCover cover, Disposable disposable) {
        cover.disposable = disposable;
        return disposable;
    }

    public static DataSource getData(LoadingCover cover) {
        return cover.data;
    }

    public static Context getHostContext(LoadingCover cover) {
        return cover.getContext();
    }

    public static View getRootView(LoadingCover cover) {
        return cover.view;
    }

    public static TextView getSpeedText(LoadingCover cover) {
        return cover.speedText;
    }

    public static boolean isLoadingShown(LoadingCover cover) {
        return cover.loadingShown;
    }

    public static void applyLoadingVisible(LoadingCover cover, boolean isVisible) {
        cover.setLoadingVisible(isVisible);
    }

    @Override
    public View createView(Context context) {

        // The views are cached so that setFullScreenState and SpeedTextTask can reach them later.
        view = View.inflate(context, R.layout.layout_loading_cover, null);
        speedText = view.findViewById(R.id.loadSpeed);
        loadingView = view.findViewById(R.id.cover_player_loading_view_loading);
        return view;
    }

    /**
     * Full screen uses a 75dp spinner with 20sp text, otherwise 60dp with 18sp. Does nothing before
     * createView or after onDetached, when loadingView is null.
     */
    public void setFullScreenState(boolean fullScreen) {
        if (loadingView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            if (fullScreen) {
                layoutParams.height = DisplayUtil.dip2px(getContext(), 75.0F);
                layoutParams.width = DisplayUtil.dip2px(getContext(), 75.0F);
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            } else {
                layoutParams.height = DisplayUtil.dip2px(getContext(), 60.0F);
                layoutParams.width = DisplayUtil.dip2px(getContext(), 60.0F);
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            }
            loadingView.setLayoutParams(layoutParams);
        }
    }

    public final void setLoadingVisible(boolean isVisible) {
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLevel() {
        return levelOf(1);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // The spinner follows isLoading only when the state passes isStateReady; otherwise
        // visibility is left as it is.
        playerState = this.fetchPlayerState();
        if (playerState != null && isStateReady(this.playerState)) {
            setLoadingVisible(this.playerState.isLoading());
        }

        // Starts a repeating one-second timer. Every tick submits a fresh SpeedTextTask, so the
        // text refreshes about once a second until onDetached disposes the subscription.
        runDelayed(1000L, aLong -> {
            TaskRunner.execute(new SpeedTextTask(LoadingCover.this, MyApplication.getInstance()));
        });


    }

    @Override
    public void onDetached() {
        //结束异步方法任务
        if (disposable != null && !disposable.isDisposed()) {
            ErrorLog.printfError("结束 生命周期 1");
            disposable.dispose();
        }

        // While these references are null, setFullScreenState does nothing.
        view = null;
        speedText = null;
        if (loadingView != null) {
            loadingView.destroyDrawingCache();
        }
        loadingView = null;

        super.onDetached();
    }

    public void bindController(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayerEvent(int event, Bundle extra) {
        switch (event) {
            // Any of these four events hides the spinner and marks loading as finished, which is
            // what lets later -99010 events count as repeat loads.
            case -99052:
            case -99014:
            case -99011:
            case -99007:
                ApiConfig.log("播放器loading结束");
                setLoadingVisible(false);
                loadingFinished = true;
                break;
            case -99010:
                setLoadingVisible(true);
                loadingShown = true;
                ApiConfig.log("播放器loading中。。。" + loadingFinished);
                // Only loads that come after a finished one are counted; the first load after
                // -99001 or -99013 leaves loadingCount unchanged.
                if (loadingFinished) {
                    loadingCount++;
                    if (loadingCount >= 6) {
                        DataSource ds = data;
                        if (ds != null) {
                            String title = ds.getPlayingPos();
                            List<ContentInfo.CliList> clilist = ds.getCliListList();
                            if (clilist != null && !clilist.isEmpty()) {
                                //查找当前播放的条目，结果未被使用
                                for (ContentInfo.CliList item : clilist) {
                                    if (item.getTitle().equals(title)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case -99050:
                loadingShown = false;
                break;
            case -99015:
                ApiConfig.log("播放器开始渲染");
                // Statistics use the stream id passed through StreamIdUtil.check, and are recorded
                // only once data has been set by an earlier -99001.
                if (pendingFirstPlay && data != null) {
                    MyApplication.getInstance().recordPlayStatistics(StreamIdUtil.check(data.getStreamId()));
                    pendingFirstPlay = false;
                }
                setLoadingVisible(false);
                break;
            case -99013:
                setLoadingVisible(true);
                loadingShown = true;
                loadingFinished = false;
                break;
            case -99001:
                loadingShown = true;
                // extra must be non-null here. The new DataSource replaces the old one, and all of
                // the per-source flags and counters reset.
                data = (DataSource) extra.getSerializable("serializable_data");
                setLoadingVisible(true);
                loadingFinished = false;
                loadingCount = 0;
                pendingFirstPlay = true;
                break;

            case -99031:
                int state = extra.getInt("int_data");
                if (state == 4) {
                    selected = true;
                } else if (state == 3) {
                    selected = false;
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error event hides the spinner, whatever its code.
        setLoadingVisible(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Returns false for states -2, -1, 0, 1 and 5 and true for every other value, so onAttached
     * trusts isLoading only outside those states.
     */
    public final boolean isStateReady(PlayerStateGetter playerState) {
        int state = playerState.getState();
        if (state == -2
                || state == -1
                || state == 0
                || state == 1
                || state == 5) {
            return false;
        }
        return true;
    }

    public final void runDelayed(long delay, ProgressListener callback) {
        // Observable.interval emits 0, 1, 2 and so on, the first after delay ms and then every
        // delay ms, delivered on the main thread. DelayObserver stores the Disposable in this
        // cover and forwards each tick to callback.
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelayObserver(this, callback));
    }
}
