/*
 * Base for view animations whose subclasses supply animateTarget. startAnimation first resets the
 * view to neutral alpha, scale, translation and rotation. It then applies the duration, the
 * optional interpolator and delay, and a relay to the listener if one is set, and starts the
 * shared AnimatorSet on the view.
 */
package app.indicator.animation;

import android.view.View;
import android.view.animation.Interpolator;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class BaseViewAnimator {
   public AnimationListener listener;
   public Interpolator interpolator;
   public long delay = 0L;
   public long duration = 200L;
   public AnimatorSet animatorSet = new AnimatorSet();

   public static void resetViewProperties(View view) {
      view.setAlpha(1.0F);
      view.setScaleX(1.0F);
      view.setScaleY(1.0F);
      view.setTranslationX(0.0F);
      view.setTranslationY(0.0F);
      view.setRotation(0.0F);
      view.setRotationY(0.0F);
      view.setRotationX(0.0F);
   }

   public static BaseViewAnimator.AnimationListener getListener(BaseViewAnimator animator) {
      return animator.listener;
   }

   public void animate(View view) {
      this.startAnimation(view);
   }

   public abstract void animateTarget(View view);

   public void startAnimation(View view) {
      // Resetting first makes each run start from an untransformed view, even if an earlier run
      // left it scaled, moved or faded.
      resetViewProperties(view);
      this.animateTarget(view);
      // setDuration comes after animateTarget, so it covers what that call added. The default is
      // 200 ms, and a delay of 0 or less is not applied.
      this.animatorSet.setDuration(this.duration);
      if (this.interpolator != null) {
         this.animatorSet.setInterpolator(this.interpolator);
      }

      if (this.delay > 0L) {
         this.animatorSet.setStartDelay(this.delay);
      }

      if (this.listener != null) {
         this.animatorSet.addListener(new AnimatorListenerWrapper(this));
      }

      this.animatorSet.setTarget(view);
      this.animatorSet.start();
   }

   public BaseViewAnimator setInterpolator(Interpolator interpolator) {
      this.interpolator = interpolator;
      return this;
   }

   public interface AnimationListener {
      void onAnimationCancel(Animator animator);

      void onAnimationEnd(Animator animator);

      void onAnimationStart(Animator animator);
   }
}
