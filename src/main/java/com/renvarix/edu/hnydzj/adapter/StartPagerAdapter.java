/*
 * Serves a fixed list of intro pages to a ViewPager, using each page's own View as its page key.
 * Positions are reduced modulo the page count when views are added and removed. saveState returns
 * null and restoreState does nothing, so no adapter state is kept when the pager is recreated.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页滑动适配器
 * 
 */
public class StartPagerAdapter extends PagerAdapter {
	private List<View> pages;
	private int count;

	public StartPagerAdapter(List<View> pages) {
		this.pages = pages;
		this.count = pages.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		int p = position;
		// Example with three pages: position 4 removes pages.get(1).
		if (p >= count) {
			p = p % count;
		}
		((ViewPager) container).removeView(pages.get(p % count));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (position >= count) {
			count++;
		}
		((ViewPager) container).addView(pages.get(position % count), 0);
		return pages.get(position % count);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

}
