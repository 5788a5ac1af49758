/*
 * Error and network overlay cover for the player. Player events, network-state producer data and
 * error events feed handleNetworkState and onErrorEvent, which set retryState, the text and the
 * visibility through setErrorVisible. retry, reached from the retry view's click or from a
 * 2-second delayed post, turns retryState into a retry or resume request carrying savedRetryData.
 * retryState, errorShowing and savedRetryData are shared across these paths. Butter Knife binds
 * the two text views in onViewCreated, and onAttached fetches the player state getter that
 * autoRetryTimes reads, so both must run before errors arrive.
 */
package com.calvemex.android.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.tordarel.p2ptrans.P2PTrans;
import cn.tordarel.utils.common.DLString;
import cn.tordarel.utils.common.Debuger;

import com.kk.taurus.playerbase.entity.DataSource;
import com.tencent.bugly.crashreport.CrashReport;
import com.yby.v12.venus.mobile.R;

import app.util.StringUtils;
import app.util.log.Logger;
import app.core.cover.BaseCover;
import app.core.cover.PlayerStateGetter;
import app.playerkit.event.BundlePool;
import com.kk.taurus.playerbase.utils.NetworkUtils;

public class ErrorCover extends BaseCover {

    /**
     * retry chooses its action from these codes: STATUS_ERROR and STATUS_NETWORK_ERROR send a
     * retry request, STATUS_MOBILE sends a resume request, and STATUS_DEFAULT sends nothing.
     */
    public final int STATUS_ERROR = -1;

    public final int STATUS_DEFAULT = 0;

    public final int STATUS_MOBILE = 1;

    public final int STATUS_NETWORK_ERROR = 2;
    @BindView(R.id.tv_error_info)
    public TextView mInfo;
    @BindView(R.id.tv_retry)
    public TextView mRetry;

    /**
     * Mirrors the last setErrorVisible. onErrorEvent checks it so an open overlay is not reopened.
     */
    public boolean errorShowing;
    public int retryState = STATUS_DEFAULT;
    /* 是否显示过移动网络警告的提示 */
    public boolean mobileWarningShown = false;
    /**
     * Assigned in onAttached. autoRetryTimes needs it by then.
     */
    public PlayerStateGetter playerHolder;
    /**
     * Last value from event -99019, sent as int_data with each retry or resume request; event
     * -99001 resets it to 0.
     */
    public int savedRetryData;

    /**
     * Set in onViewCreated. onRelease unbinds it; a second onRelease would throw in the binding.
     */
    public Unbinder unbinder;

    /** Holds the pending auto retry, which onRelease drops. */
    public Handler retryHandler;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    /**
     * Both setters use views bound in onViewCreated, so they fail if called earlier.
     */
    public final void setErrorInfo(String errorInfo) {
        mInfo.setText(errorInfo);
    }

    public final void setRetryText(String errorInfo) {
        mRetry.setVisibility(View.VISIBLE);
        mRetry.setText(errorInfo);
    }

    @OnClick({R.id.tv_retry})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                retry();
                break;
        }
    }

    @Override
    public int getLevel() {
        return levelHigh(0);
    }

    // -99001 重置重试数据并检查网络，-99019 保存重试数据
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // For -99019 the bundle must be non-null, or getInt throws.
        switch (eventCode) {
            case -99001:
                savedRetryData = 0;
                int state = NetworkUtils.getNetworkState(getContext());
                handleNetworkState(state);
                break;
            case -99019:
                savedRetryData = bundle.getInt("int_arg1");
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The pending retry is dropped before unbinding, so no queued auto retry runs after
        // release.
        if (retryHandler != null) retryHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    public final void setErrorVisible(boolean visible) {
        errorShowing = visible;
        setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding resets retryState to STATUS_DEFAULT, so a later retry click does nothing until a
        // new error or network state sets it again. Showing sends receiver event -111 instead.
        if (!visible) {
            retryState = STATUS_DEFAULT;
        } else {
            notifyReceiverEvent(-111, null);
        }
        // The flag is also stored under error_show in the shared state bundle.
        getStateBundle().putBoolean("error_show", visible);
    }

    // 出错时：资源更新中则提示，否则延时自动重试
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // retryState becomes STATUS_ERROR even when the bundle is null or the overlay is already
        // open.
        retryState = STATUS_ERROR;
        if (bundle != null) {
            int errorType = bundle.getInt("int_data");
            //防止打開多次 ErrorInfo
            if (!errorShowing) {
                if (errorType == -2) {
                    setErrorInfo("資源更新中...");
                    mRetry.setVisibility(View.GONE);
                    setErrorVisible(true);
                } else {
                    // Every other error type that arrives while the overlay is hidden queues
                    // another 2-second retry, since the overlay stays hidden in the meantime.
                    autoRetryTimes();
                }
            }
        }
    }

    private void autoRetryTimes() {
        int ErrorCode;
        DataSource dataSource = playerHolder.getDataSource();
        // The stream lookup only logs and reports a nonzero error code; the retry below is posted
        // either way.
        if (dataSource != null && !StringUtils.isEmpty(dataSource.getStreamId())) {
            P2PTrans.StartStreamResult streamResult = P2PTrans.getStreamInfo(DLString.serverPort, dataSource.getStreamId());
            if (streamResult != null && streamResult.getStream() != null && streamResult.getStream().getErrorCode() != 0) {
                ErrorCode = streamResult.getStream().getErrorCode();
                String ErrorInfo = streamResult.getStream().getErrorInfo();
                Logger.error("Test play get video ErrorCode: %s   ErrorInfo: %s", ErrorCode, ErrorInfo);
                Throwable throwable = new Throwable("get video ErrorCode:" + ErrorCode + "ErrorInfo: " + ErrorInfo);
                CrashReport.postCatchedException(throwable);
            }
        }
        // new Handler() takes the calling thread's Looper, so onErrorEvent needs a Looper thread.
        if (retryHandler == null) retryHandler = new Handler();
        retryHandler.postDelayed(() -> {
            Debuger.printfError("autoRetryTimes", "自动重试");
            ErrorCover.this.retry();
        }, 2000);
    }

    /**
     * 检查网络状况
     *
     * @param networkState 网络状态码
     */
    public final void handleNetworkState(int networkState) {
        // A missing network_resource key counts as true.
        boolean isOpen = getStateBundle().getBoolean("network_resource", true);
        if (!isOpen) return;
        // Example: state -1 shows the overlay with STATUS_NETWORK_ERROR, 1 or 5 hides an open
        // overlay, and any other value, such as 2, shows the mobile warning once per cover
        // instance.
        if (networkState < 0) { // 网络无连接
            retryState = STATUS_NETWORK_ERROR;
            setErrorInfo("網路狀態異常，請檢查您的網路是否正常！");
            setRetryText("重试");
            setErrorVisible(true);
        } else if (networkState == 1 || networkState == 5) {
            if (errorShowing) {
                setErrorVisible(false);
            }
        } else {
            if (!mobileWarningShown) {
                mobileWarningShown = true;
                retryState = STATUS_MOBILE;
                setErrorInfo("您正在使用移动网络！");
                setRetryText("继续");
                setErrorVisible(true);
            }
        }
    }

    public final void retry() {
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", savedRetryData);
        switch (retryState) {
            // Example: after an error of type 0, retryState is STATUS_ERROR, so the delayed retry
            // hides the overlay and sends requestRetry with savedRetryData. Hiding resets
            // retryState, but the case has already been chosen.
            case STATUS_ERROR://重试
            case STATUS_NETWORK_ERROR://重试
                setErrorVisible(false);
                requestRetry(bundle);
                break;
            case STATUS_MOBILE://继续
                setErrorVisible(false);
                requestResume(bundle);
                break;
        }
    }

    @Override
    public void onProducerData(String key, Object value) {
        super.onProducerData(key, value);
        if ("network_state".equals(key)) {
            // value must be a non-null Integer, or the cast throws.
            int state = (int) value;
            // requestRetry is sent before handleNetworkState hides the overlay, for each state it
            // hides it on.
            if (state == 1 || state == 5) {
                if (errorShowing) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", savedRetryData);
                    requestRetry(bundle);
                }
            }
            handleNetworkState(state);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        int state = NetworkUtils.getNetworkState(getContext());
        handleNetworkState(state);
        // handleNetworkState runs before playerHolder is assigned. It does not use playerHolder,
        // but it may touch the bound text views.
        playerHolder = fetchPlayerState();
    }

}
