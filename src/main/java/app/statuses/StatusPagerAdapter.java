package app.statuses;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.y_2;
import androidx.viewpager2.adapter.g_2;

public final class StatusPagerAdapter extends g_2
{
	public final Context context;
	public final Activity activity;

	public StatusPagerAdapter(y_2 fragmentManager,
	                          Context ctx,
	                          Activity activity)
	{
		super(fragmentManager);
		context = ctx;
		this.activity = activity;
	}

	@Override
	public final int a()
	{
		// Always exactly two pages; context and activity don't change the count.
		return 2;
	}

}
