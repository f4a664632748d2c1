/*
 * Runs the per-item options menu of StatusAdapter in three modes. Mode 2 comes from the holder
 * constructor and runs when the row's more-options button is tapped. It finds the row position and
 * builds a bottom_sheet_options sheet whose entries get new listeners sharing that sheet:
 * DeleteClickListener, mode 0 for share, mode 1 for repost. Modes 0 and 1 act on the file and then
 * dismiss the sheet. So holder is a view holder in mode 2 and the h_2 sheet in modes 0 and 1, and
 * each branch casts it to match.
 */
package app.statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaria.wawbstatussaver.R;

import java.io.File;
import java.net.URLConnection;

import app.storage.StatusUtils;

import o1.g1_2;

import b6.h_2;

import model.StatusItem;

public final class OptionsClickListener implements View.OnClickListener
{
	public final int mode;
	public final StatusAdapter adapter;
	public final StatusItem item;
	public final Object holder;

	public OptionsClickListener(StatusAdapter stadp, g1_2 holder, StatusItem item)
	{
		mode = 2;
		adapter = stadp;
		this.holder = holder;
		this.item = item;
	}

	public OptionsClickListener(int m, h_2 bs, StatusAdapter stadp, StatusItem itm)
	{
		mode = m;
		adapter = stadp;
		item = itm;
		holder = bs;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
				h_2 bsd = (h_2) holder;
				StatusAdapter adp = adapter;
				adp.getClass();
				StatusItem item = OptionsClickListener.this.item;
				String path = item.path;
				File wfd = StatusUtils.waStatusDir;
				Context ctx = adp.context;
				// Store link for this app's package, appended after the share message.
				String str = "\nhttps://play.google.com/store/apps/details?id=" + ctx.getPackageName();
				File file = new File(path);
				Intent intent;
				boolean flg;
				String str_3;
				String str_1;
				String str_2;
				Activity act;
				Uri uri;
				// The type is guessed from the file name alone; an unknown extension gives null
				// and falls through to the video check.
				if ((str_3 = URLConnection.guessContentTypeFromName(path)) != null && str_3.startsWith("image"))
				{
					flg = true;
				} else
				{
					flg = false;
				}
				act = adp.activity;
				if (flg)
				{
					intent = new Intent("android.intent.action.SEND");
					// Grants the receiving app read access to the FileProvider URI built with
					// authority packageName + ".provider".
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setType("image/*");
					uri = FileProvider.getUriForFile(act.getApplicationContext(),
					                     act.getApplicationContext().getPackageName() + ".provider",
					                     file);
					str_3 = ctx.getString(R.string.share_app_message);
					intent.putExtra(Intent.EXTRA_TEXT, str_3 + str);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent = Intent.createChooser(intent, ctx.getString(R.string.share_file));
					act.startActivity(intent);
				} else
				{
					str_2 = URLConnection.guessContentTypeFromName(path);
					if ((str_1 = str_2) != null && str_1.startsWith("video"))
					{
						flg = true;
					} else
					{
						flg = false;
					}
					if (flg)
					{
						uri = FileProvider.getUriForFile(act.getApplicationContext(),
						                     act.getApplicationContext().getPackageName() + ".provider",
						                     file);
						intent = new Intent("android.intent.action.SEND");
						intent.setType("*/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						str_3 = ctx.getString(R.string.share_app_message);
						intent.putExtra(Intent.EXTRA_TEXT, str_3 + str);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
						act.startActivity(intent);
					}
				}
				bsd.dismiss();
				break;

			case 1:
				bsd = (h_2) holder;
				adapter.getClass();
				item = OptionsClickListener.this.item;
				String sItem = item.toString();
				// The video or image type depends on whether the item's string form contains
				// ".mp4".
				flg = sItem.contains(".mp4");
				File wDir = StatusUtils.waStatusDir;
				intent = new Intent("android.intent.action.SEND");
				intent.setType(flg ? "video/*" : "image/*");
				file = new File(item.path);
				ctx = adapter.context;
				uri = FileProvider.getUriForFile(ctx,
				                     ctx.getApplicationContext().getPackageName() + ".provider",
				                     file);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				// Sends straight to the WhatsApp package without a chooser; if that package is
				// absent, startActivity throws ActivityNotFoundException.
				intent.setPackage("com.whatsapp");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				adapter.activity.startActivity(intent);
				bsd.dismiss();
				break;

			default:
				g1_2 gHolder = (g1_2) holder;
				StatusAdapter ada = adapter;
				ada.getClass();
				RecyclerView rView = gHolder.r;
				int myi;
				// The position is read at tap time, not at bind time, so it follows rows removed
				// earlier; a holder with no RecyclerView yields -1.
				if (rView != null)
				{
					myi = rView.getChildAdapterPosition(gHolder.itemView);
				} else
				{
					myi = -1;
				}
				StatusItem myi2 = OptionsClickListener.this.item;
				h_2 dialog = new h_2(ada.context);
				dialog.setContentView(R.layout.bottom_sheet_options);
				dialog.setCanceledOnTouchOutside(true);
				LinearLayout delete = dialog.findViewById(R.id.delete_file);
				LinearLayout share = dialog.findViewById(R.id.share_file);
				LinearLayout repost = dialog.findViewById(R.id.repost_file);
				// Each entry is wired only if the layout contains it, so a missing id is skipped.
				if (delete != null)
				{
					delete.setOnClickListener(new DeleteClickListener(myi, dialog, ada, myi2));
				}
				if (share != null)
				{
					share.setOnClickListener(new OptionsClickListener(0, dialog, ada, myi2));
				}
				if (repost != null)
				{
					repost.setOnClickListener(new OptionsClickListener(1, dialog, ada, myi2));
				}
				dialog.show();
		}


	}

}
