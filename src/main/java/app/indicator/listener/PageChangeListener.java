package app.indicator.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * 分页切换监听器
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
