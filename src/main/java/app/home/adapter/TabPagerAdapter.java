/*
 * Supplies a fixed list of fragments to a pager, one page per fragment in list order.
 */
package app.home.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference and read directly by getCount and getItem, so it must not be null and
     * requested positions must lie within its size.
     */
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
