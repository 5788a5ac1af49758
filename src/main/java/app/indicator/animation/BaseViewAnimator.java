package app.indicator.animation;

import android.view.View;
import android.view.animation.Interpolator;

import e.y.a.a_2;
import e.y.a.d_2;

public abstract class BaseViewAnimator {
   public AnimationListener listener;
   public Interpolator interpolator;
   public long delay = 0L;
   public long duration = 200L;
   public d_2 animatorSet = new d_2();

   /**
    * Runs before every animation: three properties are set back to 1 and five to 0, so the
    * previous run's values are not the starting point.
    */
   public static void resetViewProperties(View view) {
      e.y.c.a_2.n(view, 1.0F);
      e.y.c.a_2.r(view, 1.0F);
      e.y.c.a_2.s(view, 1.0F);
      e.y.c.a_2.t(view, 0.0F);
      e.y.c.a_2.u(view, 0.0F);
      e.y.c.a_2.o(view, 0.0F);
      e.y.c.a_2.q(view, 0.0F);
      e.y.c.a_2.p(view, 0.0F);
   }

   public static BaseViewAnimator.AnimationListener getListener(BaseViewAnimator animator) {
      return animator.listener;
   }

   public void animate(View view) {
      this.startAnimation(view);
   }

   public abstract void animateTarget(View view);

   /**
    * Duration, interpolator, delay and listener are applied only after animateTarget has filled
    * the set.
    */
   public void startAnimation(View view) {
      resetViewProperties(view);
      this.animateTarget(view);
      this.animatorSet.setDuration_2(this.duration);
      if (this.interpolator != null) {
         this.animatorSet.setInterpolator(this.interpolator);
      }

      // A zero or negative delay leaves the set's start delay unchanged.
      if (this.delay > 0L) {
         this.animatorSet.setStartDelay(this.delay);
      }

      // The wrapper is added only when a listener exists, because it calls the listener on every
      // callback.
      if (this.listener != null) {
         this.animatorSet.a(new AnimatorListenerWrapper(this));
      }

      this.animatorSet.setTarget(view);
      this.animatorSet.start();
   }

   public BaseViewAnimator setInterpolator(Interpolator interpolator) {
      this.interpolator = interpolator;
      return this;
   }

   public interface AnimationListener {
      void onAnimationCancel(a_2 animator);

      void onAnimationEnd(a_2 animator);

      void onAnimationStart(a_2 animator);
   }
}
