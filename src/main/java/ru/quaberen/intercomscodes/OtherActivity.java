/*
 * Hosts a three-page ViewPager. onCreate inflates the other layout, finds the pager and gives it
 * an adapter that builds FragmentView1, FragmentView2 and FragmentView3 for positions 0, 1 and any
 * other position.
 */
package ru.quaberen.intercomscodes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import ru.quaberen.intercomscodesfree.R;

/**
 * Other intercoms: three pages, FragmentView1 to FragmentView3, that the user swipes between.
 */
public class OtherActivity extends FragmentActivity {

	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new FragmentView1();
				case 1:
					return new FragmentView2();
				default:
					return new FragmentView3();
				}
			}

			@Override
			public int getCount() {
				// Must match the switch above: a count above 3 would make every extra page a
				// FragmentView3 through the default branch.
				return 3;
			}
		});
	}
}
