/*
 * Page-change callback that keeps the activity's current page and indicator in step with the
 * banner's visible page.
 */
package app.index.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.bx.live.activity.HomeActivity;

public class HomePageChangeListener extends ViewPager2.OnPageChangeCallback{
    public final HomeActivity activity;
    public HomePageChangeListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the selected position means BannerAutoScroll's next step continues from the page
        // the user swiped to, not from its own last page.
        HomeActivity.setCurrentPage(activity,position);
        HomeActivity.refreshIndicator(activity,position);
    }
}
