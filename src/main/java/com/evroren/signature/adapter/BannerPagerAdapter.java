/*
 * Pager adapter over a fixed list of ready-made page views. Each page is added to the ViewPager
 * when instantiated and removed when destroyed. The page view itself serves as the key object for
 * the pager, and no state is saved or restored.
 */
package com.evroren.signature.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager页面适配器
 */
public final class BannerPagerAdapter extends PagerAdapter {
	private Context context;
	// 要加入的页面View集合
	private List pages;

	public BannerPagerAdapter(Context context, List pageviews) {
		this.context = context;
		this.pages = pageviews;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		// A null page list counts as zero pages.
		if (pages == null) return 0;
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}
}
