package com.priribex.hait.online.mvp.ui.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.fragment.app.j;

import java.util.List;

/**
 * fragments and titles are matched by index, so titles needs at least as many entries as
 * fragments.
 */
public class TabFragmentAdapter extends j {

	private List<Fragment> fragments; // 每个Fragment对应一个Tab
	private List<String> titles;

	public TabFragmentAdapter(g fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	/**
	 * The page count comes from fragments alone.
	 */
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
