/*
 * Feeds a ViewPager from two parallel lists, where position i gives fragments[i] and the tab title
 * titles[i]; the page count comes from the fragment list alone.
 */
package com.priribex.hait.online.mvp.ui.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments; // 每个Fragment对应一个Tab
	private List<String> titles;

	public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// If titles is shorter than fragments, this throws IndexOutOfBoundsException for the extra
		// positions.
		return titles.get(position);
	}
}
