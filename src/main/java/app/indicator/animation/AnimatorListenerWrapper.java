package app.indicator.animation;

import e.y.a.a_2;

/**
 * Forwards every a_2.a_3 callback to the owner's listener: a is start, b is end, c is cancel.
 */
public class AnimatorListenerWrapper implements a_2.a_3 {
   public final BaseViewAnimator owner;

   public AnimatorListenerWrapper(BaseViewAnimator owner) {
      this.owner = owner;
   }

   public void a(a_2 animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationStart(animator);
   }

   public void b(a_2 animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationEnd(animator);
   }

   public void c(a_2 animator) {
      BaseViewAnimator.getListener(this.owner).onAnimationCancel(animator);
   }
}
