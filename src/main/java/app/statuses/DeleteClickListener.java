/*
 * Handles the delete entry of one saved status. It shows a progress dialog and deletes the file;
 * on success it removes the item from the adapter's list, notifies the adapter at the row
 * position, rescans the path and shows a success toast. On failure it shows only an error toast.
 * Both paths dismiss the progress dialog and then the h_2 passed in.
 */
package app.statuses;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.norvaria.wawbstatussaver.R;

import java.io.File;
import java.util.ArrayList;

import app.storage.ScanCompletedListener;
import app.storage.StatusUtils;

import o1.g0_2;

import b6.h_2;

import ui.ToastUtils;

import model.StatusItem;

public final class DeleteClickListener implements View.OnClickListener
{
	public final StatusAdapter adapter;
	public final StatusItem item;
	/**
	 * Row position in the adapter, counting ad rows, so it can differ from the item's index in the
	 * list.
	 */
	public final int position;
	public final h_2 dialog;

	public DeleteClickListener(int pos, h_2 d,
	                           StatusAdapter st, StatusItem itm)
	{
		adapter = st;
		item = itm;
		position = pos;
		dialog = d;
	}

	@Override
	public final void onClick(View v)
	{
		StatusAdapter adp = adapter;
		Context ctx = adp.context;
		StatusUtils.showProgressDialog(ctx,
		                               ctx.getString(R.string.please_wait),
		                               adp.activity);
		StatusItem f = item;
		File st = new File(f.path);
		Toast tst;
		if (st.delete())
		{
			ArrayList l = adp.items;
			// Removed by object rather than by index, because position includes ad rows and would
			// point at the wrong item.
			l.remove(f);
			int s = l.size() / 3;
			g0_2 adpt = adp.a;
			int p = position;
			adpt.c(p);
			// Passes the new row total, items plus one ad row per three items, matching
			// StatusAdapter.a(): 5 remaining items give 5 + 1 = 6.
			adpt.b(p, l.size() + s);
			// A name containing ".mp4" is rescanned with a video type, anything else with an image
			// type.
			String t = st.getName().contains(".mp4") ? "video/*" : "image/*";
			MediaScannerConnection.scanFile(ctx, new String[]{st.getAbsolutePath()}, new String[]{t}, new ScanCompletedListener());
			StatusUtils.dismissProgressDialog();
			ctx = adp.context;
			int x = R.string.deleted_success;
			tst = ToastUtils.success(ctx, x);
		}
		else
		{
			StatusUtils.dismissProgressDialog();
			tst = ToastUtils.error(adp.context, R.string.delete_failed);
		}
		tst.show();
		dialog.dismiss();
	}

}
