/*
 * Keeps the activity's measuring flag false while an animation runs, and sets it back to true when
 * the animation ends or is cancelled.
 */
package app.search.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.calvemex.android.activity.OneKeyCruiseActivity;

/**
 * Keeps the measurement flag in sync with animation lifecycle.
 */
public class OneKeyCruiseAnimatorListener extends AnimatorListenerAdapter {
    public final OneKeyCruiseActivity owner;

    public OneKeyCruiseAnimatorListener(OneKeyCruiseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled animator also reports its end afterwards, so the flag is set to true twice;
        // the second write changes nothing.
        OneKeyCruiseActivity.setMeasuring(owner, true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.i(OneKeyCruiseActivity.getTag(owner), "onAnimationEnd");
        OneKeyCruiseActivity.setMeasuring(owner, true);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        OneKeyCruiseActivity.setMeasuring(owner, false);
        Log.i(OneKeyCruiseActivity.getTag(owner), "onAnimationStart");
    }
}
