/*
 * Keeps the home page's indicator dots in step with the ViewPager. Only page selection is handled:
 * it records the page on the activity and moves the checked drawable from the previously selected
 * dot to the new one.
 */
package com.rallalia.bln.ui.house;

import android.support.v4.view.ViewPager;

import com.rallalia.bln.R;

class HousePageChangeListener implements ViewPager.OnPageChangeListener
{
	final HouseHomePageActivity activity;
	/**
	 * Index of the dot currently drawn as checked; it starts at 0, so the first dot is treated as
	 * checked at first.
	 */
	private int currentPosition;


	HousePageChangeListener(HouseHomePageActivity activity)
	{
		this.activity = activity;
		this.currentPosition = 0;
	}


	@Override
	public void onPageScrollStateChanged(int state)
	{

	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}


	@Override
	public void onPageSelected(int position)
	{
		// highlight the dot of the selected page and reset the previous one
		activity.currentPage = position;
		// dots must hold one view for each page, or indexing by position throws
		// ArrayIndexOutOfBoundsException.
		activity.dots[position].setBackgroundResource(R.drawable.dotchecked);
		activity.dots[currentPosition].setBackgroundResource(R.drawable.dotdefault);
		currentPosition = position;
	}
}
