/*
 * Pages through a list of fragments supplied by the caller, one fragment per page, in list order.
 */
package com.telnezo.www.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public OrdersFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged and
        // recreate it.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments != null ? fragments.size() : 0;
    }
}
