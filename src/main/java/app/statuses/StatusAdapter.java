/*
 * Lists saved statuses with every fourth row a native ad. a() adds one ad row per three items, c()
 * marks ad rows, and f() inflates a status or ad layout by that type. e() maps a row back to its
 * item index and binds thumbnail, badge, name, size, date and listeners, or fills the ad row.
 * DeleteClickListener and OptionsClickListener read context, activity and items from here, and a
 * delete shrinks this same list.
 */
package app.statuses;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norvaria.wawbstatussaver.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.storage.AppPrefs;
import app.storage.StatusUtils;

import o1.f0_2;
import o1.g1_2;

import ads.AdHelper;
import ads.AdsManager;

import model.StatusItem;

public final class StatusAdapter extends f0_2
{
	public final Context context;
	public final Activity activity;
	public final ArrayList items;
	public final AdHelper adManager;

	public StatusAdapter(Context ctx, Activity activity, ArrayList list, AdHelper adManager)
	{
		context = ctx;
		this.activity = activity;
		items = list;
		this.adManager = adManager;
	}


	@Override
	public final int a()
	{
		// Rows = items + items / 3; for example, 7 items give 9 rows with ads at rows 3 and 7.
		// This agrees with c() because each block of four rows holds three items.
		return items.size() + (items.size() / 3);
	}

	// every fourth row is a native ad slot
	@Override
	public final int c(int position)
	{
		int roundedValue = 0;
		roundedValue = (position + 1) % 4 == 0 ? 1 : 0;
		return roundedValue;
	}

	@Override
	public final void e(g1_2 gHolder, int mypos)
	{
		int cValue = this.c(mypos);
		Context ctx = context;
		if (cValue == 0)
		{
			StatusViewHolder holder = (StatusViewHolder) gHolder;
			// Subtracts the ad rows above this one: row 5 has 5 / 4 = 1 ad above it, so it shows
			// item 4, and row 8 shows item 6.
			int k = mypos - mypos / 4;
			Object item_2 = items.get(k);
			String path = ((StatusItem) item_2).path;
			String ext = StatusUtils.extractVideoExtension(path);
			ImageView img = holder.videoBadge;
			if (!ext.isEmpty())
			{
				img.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.vd);
			} else
			{
				img.setVisibility(View.GONE);
			}
			// A null context fails here, before Glide.with is called.
			if (ctx == null)
			{
				throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
			}
			RequestManager requestManager = Glide.with(ctx);
			requestManager.getClass();
			RequestBuilder<Drawable> m2 = requestManager.asDrawable();
			path = ((StatusItem) item_2).path;
			RequestBuilder tmp2 = m2.load(path);
			tmp2.into(holder.fileImage);
			holder.nameText.setText(((StatusItem) item_2).name);
			File file_2 = new File(((StatusItem) item_2).path);
			long fLength = file_2.length();
			String str = "";
			long div = 1024;
			// Files of 1024 bytes or less keep an empty size label. Larger files show whole KB,
			// then whole MB once the KB count passes 1024: 3,000,000 bytes give 2929 KB, so the
			// label reads 2 MB.
			int compared = fLength > div ? 1 : (fLength == div ? 0 : -1);
			Date tmpDate;
			long size;
			if (compared > 0)
			{
				size = fLength / div;
				str = "Size: " + size + "KB";
				if (size > div)
				{
					long s = size / div;
					str = "Size: " + s + "MB";
				}
			}
			holder.sizeText.setText(str);
			File file_3 = new File(((StatusItem) item_2).path);
			path = file_3.getAbsolutePath();
			tmpDate = new Date(new File(path).lastModified());
			// Last-modified date of the file, in the default locale's date style.
			DateFormat df = DateFormat.getDateInstance();
			boolean isEmpty = false;
			String date = df.format(tmpDate);
			holder.dateText.setText(date);
			isEmpty = StatusUtils.extractVideoExtension(((StatusItem) item_2).path).isEmpty();
			View.OnClickListener listeners;
			// Tapping the thumbnail opens a video viewer (mode 0) for video extensions and an
			// image viewer (mode 1) otherwise.
			if (!isEmpty)
			{
				listeners = new ViewClickListener(this, 0, (StatusItem) item_2);
			} else
			{
				listeners = new ViewClickListener(this, 1, (StatusItem) item_2);
			}
			holder.fileImage.setOnClickListener(listeners);
			// Receives the holder, not a position, so the position is looked up only when the
			// options button is tapped.
			OptionsClickListener oListeners = new OptionsClickListener(this, gHolder, (StatusItem) item_2);
			holder.moreOptionsButton.setOnClickListener((View.OnClickListener) oListeners);
		} else if (cValue == 1)
		{
			AdViewHolder helper = (AdViewHolder) gHolder;
			// A new AdsManager is created on every bind of an ad row.
			AdsManager loader = new AdsManager(ctx);
			boolean isProVersion = adManager.isActive(ctx);
			CardView card = helper.adCard;
			TextView text = helper.adLoadingText;
			// Ad views are hidden when the helper reports active and can_show_ads is not set;
			// otherwise a native ad is loaded into this row's card.
			if (isProVersion && !AppPrefs.getFlag(ctx, "can_show_ads"))
			{
				text.setVisibility(View.GONE);
				card.setVisibility(View.GONE);
			} else
			{
				Activity act = activity;
				loader.loadNativeAd(act, text, card, true);
			}
		}
	}

	@Override
	public final g1_2 f(RecyclerView parent, int viewType)
	{
		g1_2 holder;
		View inflate;


		// c() gives 0 for content rows; any other value gets the ad layout.
		if (viewType == 0)
		{
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			inflate = inflater.inflate(R.layout.item_saved_status, parent, false);
			holder = new StatusViewHolder(inflate);
		} else
		{
			LayoutInflater inflater_2 = LayoutInflater.from(parent.getContext());
			inflate = inflater_2.inflate(R.layout.item_admob_native_ad, parent, false);
			holder = new AdViewHolder(inflate);
		}

		return holder;
	}

}
