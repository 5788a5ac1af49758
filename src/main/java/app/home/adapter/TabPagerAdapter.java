package app.home.adapter;

import b.m.a.U;
import b.m.a.ca;
import b.m.a.t;

import java.util.List;

/**
 * The page count and pages come from the list passed in, which is held rather than copied.
 * position must be within that list.
 */
public class TabPagerAdapter extends ca {
    public List<t> fragments;

    public TabPagerAdapter(U fm, List<t> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public t getItem(int position) {
        return this.fragments.get(position);
    }
}
