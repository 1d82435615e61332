/*
 * Fragment pager adapter over a list that can be replaced whole. Item ids come from fragment
 * identity, and positions come from the fragment's index in the current list, so after
 * setFragments() the ViewPager drops pages that are no longer in the list and creates new ones for
 * replaced slots.
 */
package com.syrator.garylianglib.util.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器: one page per fragment of the list.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * notifyDataSetChanged makes the ViewPager ask getItemPosition for each current page.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reads as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds an existing fragment by its item id; an id from the
        // fragment's identity keeps a replaced fragment at the same position from reusing the old
        // one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment missing from the new list returns POSITION_NONE, so the ViewPager removes it;
        // one that is still present reports its new index.
        int index = fragments == null ? -1 : fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
