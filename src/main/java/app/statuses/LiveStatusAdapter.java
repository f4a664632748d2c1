/*
 * Binds the live statuses list into item_live_status rows with no ad rows in between. Each row
 * loads the file with Glide, shows a video badge when the path has a video extension, and gets
 * SaveClickListener in mode 0 on the download button and in mode 1 or 2 on the image, so a tap
 * saves the file or opens a video or image viewer. showAds, adLoader and adManager are not used
 * here; SaveClickListener reads them through this adapter.
 */
package app.statuses;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norvaria.wawbstatussaver.R;

import java.util.ArrayList;

import app.storage.StatusUtils;

import o1.f0_2;
import o1.g1_2;

import ads.AdHelper;
import ads.AdsManager;

import model.StatusItem;

public final class LiveStatusAdapter extends f0_2
{
	public final Context context;
	public final Activity activity;
	public final ArrayList items;
	/**
	 * Picks the save folder in SaveClickListener: true saves under waStatusDir, false under
	 * wbStatusDir.
	 */
	public final boolean showAds;
	public final AdsManager adLoader;
	public final AdHelper adManager;

	public LiveStatusAdapter(Context context, FragmentActivity act,
	                         ArrayList list, boolean flg,
	                         AdsManager loader, AdHelper hlp)

	{
		this.context = context;
		activity = act;
		items = list;
		showAds = flg;
		adLoader = loader;
		adManager = hlp;
	}

	@Override
	public final int a()
	{
		// A null list counts as zero rows.
		ArrayList items = this.items;
		int size;
		size = items != null ? items.size() : 0;
		return size;
	}

	@Override
	public final void e(g1_2 gHolder, int position)
	{
		LiveStatusViewHolder holder = (LiveStatusViewHolder) gHolder;
		Object item = items.get(position);
		StatusItem item_2 = (StatusItem) item;
		String path = item_2.path;
		String ext = StatusUtils.extractVideoExtension(path);
		ImageView img = holder.videoBadge;
		// A non-empty extension is treated as video and shows the badge; both branches set
		// visibility because recycled holders keep the previous row's state.
		if (!ext.isEmpty())
		{
			img.setVisibility(View.VISIBLE);
			img.setBackgroundResource(R.drawable.vd);
		} else
		{
			img.setVisibility(View.GONE);
		}
		Context ctx = context;
		// A null context fails here, before Glide.with is called.
		if (ctx == null)
		{
			throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
		}
		RequestManager requestManager = Glide.with(ctx);
		requestManager.getClass();
		RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
		path = item_2.path;
		requestBuilder = requestBuilder.load(path);
		requestBuilder.into(holder.statusImage);
		View.OnClickListener tListener = new SaveClickListener(this, item_2, 0);
		holder.downloadButton.setOnClickListener(tListener);
		ext = StatusUtils.extractVideoExtension(path);
		View.OnClickListener sListener;
		// The image tap repeats the same extension test: mode 1 opens the file as video, mode 2 as
		// image.
		if (!ext.isEmpty())
		{
			sListener = new SaveClickListener(this, item_2, 1);
		} else
		{
			sListener = new SaveClickListener(this, item_2, 2);
		}
		holder.statusImage.setOnClickListener(sListener);
	}

	@Override
	public final g1_2 f(RecyclerView parent,
	                     int viewType)
	{
		Context ctx = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(ctx);
		int lyt = R.layout.item_live_status;
		View view = inflater.inflate(lyt, parent, false);
		LiveStatusViewHolder holder = new LiveStatusViewHolder(view);
		return holder;
	}

}
