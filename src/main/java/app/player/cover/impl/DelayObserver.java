/*
 * Receives the ticks of the interval started by LoadingCover.runDelayed. On subscription it stores
 * the Disposable in the owning cover so that onDetached can stop the timer. Each tick value is
 * handed to the callback, which is skipped when null. Errors and completion are ignored.
 */
package app.player.cover.impl;

import app.util.ProgressListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DelayObserver implements Observer<Long> {
    public final LoadingCover owner;
    public final ProgressListener callback;

    public DelayObserver(LoadingCover owner, ProgressListener callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        LoadingCover.setDisposable(owner,disposable);
    }

    @Override
    public void onNext(Long aLong) {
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
