/*
 * Keeps the home title grid and background in step with the ViewPager. Each page change clears the
 * page-ready flag. When the new page differs from the activity's current index, the title
 * selection moves to it. The kids background is set only when that page's grid type has one fixed
 * name.
 */
package app.ftv;

import androidx.viewpager.widget.ViewPager;

import com.nornenix.activity.FtvHomeActivity;
import com.calvemex.android.newhome.model.GridTypeBean;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final FtvHomeActivity activity;

    public HomePageChangeListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            if (FtvHomeActivity.isPageReady(activity)) {
                FtvHomeActivity.setPageReady(activity, false);
            }
            // HomeScrollListener sets the current index when a title is selected, so a page change
            // driven by that title is not selected again.
            if (position != FtvHomeActivity.getCurrentIndex(activity)) {
                FtvHomeActivity.getTitleGrid(activity).setSelectedPosition(position);
            }
            // A position beyond the grid type list or a null name is caught and printed, and the
            // background stays as it was.
            if (((GridTypeBean) FtvHomeActivity.getGridTypes(activity).get(position)).getName().equals("少兒")) {
                FtvHomeActivity.setMainBackground(activity, true);
            } else {
                FtvHomeActivity.setMainBackground(activity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
