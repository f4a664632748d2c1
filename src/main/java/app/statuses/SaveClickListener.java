/*
 * Handles taps on a LiveStatusAdapter row in three modes: 0 saves the status, 1 opens it as video,
 * and any other mode opens it as image. Saving first runs the ad gate. It then copies the file
 * byte for byte into the save folder and has the copy indexed for the media store. A toast reports
 * success or failure.
 */
package app.statuses;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.norvaria.wawbstatussaver.MyApp;
import com.norvaria.wawbstatussaver.R;

import text.PathBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.storage.AppPrefs;
import app.storage.IndexedScanListener;
import app.storage.StatusUtils;

import ads.AdHelper;
import ads.AdsManager;

import model.StatusItem;

import ui.ToastUtils;

public final class SaveClickListener implements View.OnClickListener
{
	public final int mode;
	public final LiveStatusAdapter adapter;
	public final StatusItem item;

	public SaveClickListener(LiveStatusAdapter a1, StatusItem item, int mode)
	{
		this.mode = mode;
		adapter = a1;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
				LiveStatusAdapter adp = adapter;
				AdHelper hlp = adp.adManager;
				Context ctx = adp.context;
				boolean flg = hlp.isActive(ctx);
				Activity act_2 = adp.activity;
				// When the helper reports active and the can_show_ads flag is false, only the
				// helper is launched and nothing is copied on this tap.
				if (flg && !AppPrefs.getFlag(ctx, "can_show_ads"))
				{
					hlp.launch(act_2, ctx, hlp.getOptions());
				} else
				{
					AdsManager loader = adp.adLoader;
					if (loader.interstitialAd != null)
					{
						// MyApp.sLaunchStage counts taps while an interstitial is ready. Values
						// below 3 are raised by one. From 3 on, each tap shows a loading dialog
						// and posts DelayedAdShow to run after 2000 ms on the main looper.
						int stg = MyApp.sLaunchStage;
						if (stg >= 3)
						{
							String ad_load = ctx.getString(R.string.ad_loading);
							StatusUtils.showProgressDialog(ctx, ad_load, act_2);
							Handler handler = new Handler(Looper.getMainLooper());
							DelayedAdShow task = new DelayedAdShow(17, adp);
							handler.postDelayed(task, 2000);
						} else
						{
							stg += 1;
							MyApp.sLaunchStage = stg;
						}
					} else
					{
						// No interstitial is ready, so one is requested; the save below still goes
						// ahead.
						loader.loadInterstitial();
					}
					StatusItem item = SaveClickListener.this.item;
					String path = item.path;
					File dir_2 = StatusUtils.wbStatusDir;
					StringBuilder tmpSb;
					if (adp.showAds)
					{
						dir_2 = StatusUtils.waStatusDir;
					}
					String path_2 = dir_2.getAbsolutePath();
					File orgPath = new File(path);
					String orgPathStr = orgPath.getName();
					// The source name must contain "Statuses": otherwise lastIndexOf gives -1 and
					// substring throws outside the try. For example, "x_Statuses12.jpg" keeps
					// "Statuses12.jpg", saved as <dir>/Statuses12.jpg.
					int idx = orgPathStr.lastIndexOf("Statuses");
					orgPathStr = orgPathStr.substring(idx);
					tmpSb = PathBuilder.from(path_2);
					tmpSb.append(File.separator);
					tmpSb.append(orgPathStr);
					path_2 = tmpSb.toString();
					File file = new File(path_2);
					Uri uri = Uri.fromFile(file);
					try
					{
						Uri orgUri = Uri.parse(path);
						InputStream pic = act_2.getContentResolver().openInputStream(orgUri);
						ContentResolver resolver = act_2.getContentResolver();
						OutputStream out2 = resolver.openOutputStream(uri, "w");
						byte[] buf = new byte[1024];



						int len;
						if (pic != null)
						{
							// Copies in 1024-byte chunks until read returns 0 or -1. A null input
							// copies nothing and a null output drops the bytes; the success toast
							// still follows.
							while ((len = pic.read(buf)) > 0)
							{
								if (out2 != null)
								{
									out2.write(buf, 0, len);
								}
							}
						}
						if (pic != null)
						{
							pic.close();
						}
						if (out2 != null)
						{
							out2.flush();
							out2.close();
						}
						int i = Build.VERSION.SDK_INT;
						// From API 33 the copy is indexed with MediaScannerConnection, using a
						// video or image type chosen by extension. Older versions send the
						// MEDIA_SCANNER_SCAN_FILE broadcast with the file URI instead.
						if (i >= 33)
						{
							String spath = file.getPath();
							String extract = StatusUtils.extractVideoExtension(spath);
							boolean isEmpty = extract.isEmpty();
							String path_3 = file.getPath();
							if (!isEmpty)
							{
								MediaScannerConnection.scanFile(act_2,
								                                new String[]{path_3},
								                                new String[]{"video/*"},
								                                new IndexedScanListener(0));
							} else
							{
								MediaScannerConnection.scanFile(act_2,
								                                new String[]{path_3},
								                                new String[]{"image/*"},
								                                new IndexedScanListener(1));
							}
						} else
						{
							Intent mediaIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
							mediaIntent.setData(uri);
							act_2.sendBroadcast(mediaIntent);
						}
						int mySucInt = R.string.saved_success;
						Toast mySuc = ToastUtils.success(act_2, mySucInt);
						mySuc.show();
					} catch (IOException e)
					{
						e.printStackTrace();
						int failID = R.string.failed_to_save;
						Toast all = ToastUtils.error(act_2, failID);
						all.show();
					}
				}

				break;

			case 1:
				adapter.getClass();
				StatusItem item2 = SaveClickListener.this.item;
				String path2 = item2.path;
				StatusUtils.openFileViewer(adapter.activity, path2, "video/*");
				break;

			default:
				adapter.getClass();
				StatusItem item3 = SaveClickListener.this.item;
				String path3 = item3.path;
				StatusUtils.openFileViewer(
						adapter.activity,
						path3,
						"image/*"
				);
		}

	}

}
