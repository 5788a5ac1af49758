/*
 * Runnable that advances the home banner by one page and re-posts itself on the activity's handler
 * every 3000 ms, so a single post keeps the banner rotating. The loop ends by itself once the
 * activity's image list is null or empty.
 */
package app.index.callback;

import com.bx.live.activity.HomeActivity;

public class BannerAutoScroll implements Runnable{
    public final HomeActivity activity;
    public BannerAutoScroll(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (HomeActivity.getImageUrls(activity) != null && !HomeActivity.getImageUrls(activity).isEmpty()) {
            // The next page wraps with a modulo: with 3 images, page 2 becomes (2 + 1) % 3 = 0, so
            // the banner returns to the first image.
            HomeActivity.setCurrentPage(activity,(HomeActivity.getCurrentPage(activity) + 1) % HomeActivity.getImageUrls(activity).size());
            HomeActivity.getViewPager(activity).setCurrentItem(HomeActivity.getCurrentPage(activity), true);
            // Re-posting happens only inside the non-empty branch, so an empty or null list stops
            // the cycle instead of scheduling again.
            HomeActivity.getHandler(activity).postDelayed(this, 3000);
        }
    }
}
