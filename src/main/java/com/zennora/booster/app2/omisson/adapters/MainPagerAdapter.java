/*
 * Supplies the four pages of a tabbed ViewPager: position 0 booster, 1 network list, 2 signal
 * chart, 3 our apps. getItem creates each page and getPageTitle labels it from a string resource.
 * FragmentPagerAdapter keeps the fragments it creates in the fragment manager under a tag built
 * from the pager's view id and the position. getNetworkListFragment and getChartFragment therefore
 * find those fragments again by rebuilding that tag, and they return null until the pager has
 * created that page.
 */
package com.zennora.booster.app2.omisson.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.zennora.booster.app2.omisson.R;
import com.zennora.booster.app2.omisson.fragments.BoosterFragment;
import com.zennora.booster.app2.omisson.fragments.ChartFragment;
import com.zennora.booster.app2.omisson.fragments.NetworkListFragment;
import com.zennora.booster.app2.omisson.fragments.OurAppsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private final Context context;
	private final int containerId;
	private final FragmentManager fragmentManager;

	public MainPagerAdapter(AppCompatActivity activity, int pagerId) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.fragmentManager = activity.getSupportFragmentManager();
		// Must be the id of the ViewPager view, since it becomes part of every fragment tag that
		// findFragmentAt rebuilds.
		this.containerId = pagerId;
	}

	public NetworkListFragment getNetworkListFragment() {
		return (NetworkListFragment) findFragmentAt(1);
	}

	public ChartFragment getChartFragment() {
		return (ChartFragment) findFragmentAt(2);
	}

	private Fragment findFragmentAt(int position) {
		// For pager id 7 and position 2 this gives "android:switcher:7:2".
		String tag = String.format("android:switcher:%d:%d", this.containerId, position);
		return this.fragmentManager.findFragmentByTag(tag);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// A position outside 0–3 matches no case and returns null, so these cases must stay in
		// step with getCount.
		switch (position) {
			case 0: fragment = BoosterFragment.newInstance(); break;
			case 1: fragment = NetworkListFragment.newInstance(); break;
			case 2: fragment = ChartFragment.newInstance(); break;
			case 3: fragment = OurAppsFragment.newInstance(); break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// 0 means no title, so a position outside 0–3 gives a null title.
		int titleRes = 0;
		switch (position) {
			case 0: titleRes = R.string.tab_title_booster; break;
			case 1: titleRes = R.string.tab_title_list; break;
			case 2: titleRes = R.string.tab_title_signals; break;
			case 3: titleRes = R.string.tab_title_our_apps; break;
		}

		return titleRes == 0 ? null : this.context.getString(titleRes);
	}
}
