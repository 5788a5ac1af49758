/*
 * Relays an AnimatorSet's start, end and cancel callbacks to the owning BaseViewAnimator's
 * AnimationListener.
 */
package app.indicator.animation;

import android.animation.Animator;

/**
 * Forwards every Animator.AnimatorListener callback to the owner's listener except repeat, which it has none for.
 */
public class AnimatorListenerWrapper implements Animator.AnimatorListener {
   public final BaseViewAnimator owner;

   public AnimatorListenerWrapper(BaseViewAnimator owner) {
      this.owner = owner;
   }

   /**
    * The listener is read from the owner at each callback, so it must still be non-null then. A
    * listener swapped in after start receives the later calls.
    */
   public void onAnimationStart(Animator animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationStart(animator);
   }

   public void onAnimationEnd(Animator animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationEnd(animator);
   }

   public void onAnimationCancel(Animator animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationCancel(animator);
   }

   public void onAnimationRepeat(Animator animator) {
   }
}
