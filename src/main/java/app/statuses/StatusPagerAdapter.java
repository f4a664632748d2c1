/*
 * Supplies the two pages of a ViewPager2, each a fragment built with the stored context and
 * activity.
 */
package app.statuses;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.media.SavedImagesFragment;
import app.media.SavedVideosFragment;

public final class StatusPagerAdapter extends FragmentStateAdapter
{
	public final Context context;
	public final Activity activity;

	public StatusPagerAdapter(FragmentActivity fragmentManager,
	                          Context ctx,
	                          Activity activity)
	{
		super(fragmentManager);
		context = ctx;
		this.activity = activity;
	}

	@Override
	public final int getItemCount()
	{
		// Fixed at two pages; createFragment returns the videos page for any position other than
		// 0.
		return 2;
	}

	// Page 0 lists the saved images, page 1 the saved videos.
	@Override
	public final Fragment createFragment(int position)
	{
		if (position == 0)
		{
			return new SavedImagesFragment(context, activity);
		}
		return new SavedVideosFragment(context, activity);
	}

}
