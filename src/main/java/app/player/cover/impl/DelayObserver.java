package app.player.cover.impl;

import app.util.ProgressListener;

import f.a.b.b_2;

/**
 * Stores the delay's handle in the cover so onDetached can dispose it, and forwards each value to
 * a non-null callback.
 */
public class DelayObserver implements f.a.m_2<Long> {
    public final LoadingCover owner;
    public final ProgressListener callback;

    public DelayObserver(LoadingCover owner, ProgressListener callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void c(b_2 disposable) {
        LoadingCover.setDisposable(owner,disposable);
    }

    @Override
    public void u(Long aLong) {
        if (callback !=null) {
            callback.notifyProgress(aLong);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
