package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.a_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.k_2;
import com.google.android.material.datepicker.l_2;
import com.norvaria.wawbstatussaver.R;

import java.util.ArrayList;

import ads.AdHelper;
import contract.StartForResultContract;
import document.DocumentEntry;
import model.StatusItem;
import nativeads.NativeAdHandle;
import app.statuses.LiveStatusAdapter;
import app.storage.StatusUtils;

/**
 * Same flow as ImageStatusFragment, using the "wbIsGranted" and "wb_tree" keys and listStatusFiles
 * with false, and without the how-to dialog.
 */
public class VideoStatusFragment extends u_2 {
	public static final int INITIAL_STATE;

	static {
		INITIAL_STATE = 0;
	}

	public RecyclerView statusList;
	public LinearLayout accessStorageLayout;
	public LinearLayout emptyStatusLayout;
	public ArrayList<StatusItem> statusFiles;
	public k_2 adLoader;
	public SwipeRefreshLayout refreshLayout;
	public AdHelper adHelper;
	public final androidx.activity.result.d_2 folderPickerLauncher;
	public TextView adLoadingText;
	public CardView nativeAdCard;
	
	/**
	 * adLoader stays null here, so updateAd always hides both ad views.
	 */
	public VideoStatusFragment() {

		// StatusRefreshListener sends a() to onFolderPicked whatever the mode, so modes 1 and 2
		// behave the same.
		folderPickerLauncher = 
				G(new StatusRefreshListener(this, 2), 
						new StartForResultContract());
	}

	/**
	 * Proceeds only when u is non-null and t equals RESULT_OK.
	 */
	public static void onFolderPicked(VideoStatusFragment fragment, a_2 result) {
		Intent intent = result.u;
		if (intent != null && result.t == Activity.RESULT_OK) {
			Uri treeUri = intent.getData();
			try {
				// Persisting keeps tree access across restarts. If it throws, the catch skips the
				// flag and the reload.
				if (treeUri != null)
					fragment.I().getContentResolver()
							.takePersistableUriPermission(treeUri, 
									Intent.FLAG_GRANT_READ_URI_PERMISSION | 
											Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				// Runs even when treeUri is null; then no "wb_tree" is stored.
				c_2.r(fragment.I(), true, "wbIsGranted");
				if (treeUri != null) {
					Context context = fragment.I();
					String uriString = treeUri.toString();
					c_2.j(context).edit().putString("wb_tree", uriString).apply();
				}
				fragment.loadStatuses();
			} catch (Exception e) {e.printStackTrace();}
		}
	}

	public VideoStatusFragment(k_2 adLoader) {

		folderPickerLauncher = 
				G(new StatusRefreshListener(this, 1), 
						new StartForResultContract());

		this.adLoader = adLoader;
	}

	public final void updateAd(boolean show) {
		if (adLoader != null) {
			adLoadingText.setVisibility(View.VISIBLE);
			adLoader.g(H(), adLoadingText, nativeAdCard, show);
		}
		else {
			nativeAdCard.setVisibility(View.GONE);
			adLoadingText.setVisibility(View.GONE);
		}
	}

	public final void loadStatuses(){

		if (c_2.g(I(), "wbIsGranted")) {

			// Permission already granted			
			// Load the recycleview with Files
			
			refreshAds(false);
			// Non-empty check against INITIAL_STATE (0); a new list replaces it right after.
			if (statusFiles != null && statusFiles.size() > INITIAL_STATE)
				statusFiles.clear();
			
			statusFiles = new ArrayList<>();

			// The false here matches the flag passed to LiveStatusAdapter below.
			DocumentEntry[] pairs = StatusUtils.listStatusFiles(I(), false);
			// With null pairs no adapter is set and the empty layout is shown.
			if (pairs != null) {
				for (DocumentEntry pair : pairs) {
					// Skips any URI containing ".nomedia" anywhere in it.
					if (!((Uri) pair.uri).toString().contains(".nomedia"))
						statusFiles.add(new StatusItem(((Uri) pair.uri).toString(), d_2.u((Context) pair.context, (Uri) pair.uri, "_display_name")));
				}

				AdHelper adHelper = new AdHelper(I());

				LiveStatusAdapter adapter = new LiveStatusAdapter(I(), H(), statusFiles, false, adLoader, adHelper);
				statusList.setHasFixedSize(true);
				statusList.setAdapter(adapter);
			}
			
			// Load the recycleview with Files

			if (!statusFiles.isEmpty()) {
				accessStorageLayout.setVisibility(View.GONE);
				emptyStatusLayout.setVisibility(View.GONE);
				statusList.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
			else{
				accessStorageLayout.setVisibility(View.GONE);
				statusList.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.GONE);
				emptyStatusLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Permission not granted

			refreshAds(true);

			accessStorageLayout.setVisibility(View.VISIBLE);

			statusList.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final View u(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container
	) {

		// Inflate the layout for this fragment 
		View root = LayoutInflater.from(I()).inflate(
				R.layout.fragment_frag_vd_status, container, false);

		accessStorageLayout = root.findViewById(R.id.lnAccessStorage2);
		Button btnAccessStorage2 = root.findViewById(R.id.btnAccessStorage2);
		emptyStatusLayout = root.findViewById(R.id.lnWbEmpty);
		statusList = root.findViewById(R.id.list_vd_status);
		adLoadingText = root.findViewById(R.id.adLoading_wb);
		nativeAdCard = root.findViewById(R.id.nativeAd_main_wb);
		refreshLayout = root.findViewById(R.id.swipeRefreshVd);
		// Ad views start hidden until refreshAds decides.
		nativeAdCard.setVisibility(View.GONE);
		adLoadingText.setVisibility(View.GONE);

		// z() and refreshAds use adHelper without a null check, so they rely on this having run.
		adHelper = new AdHelper(I());

		btnAccessStorage2.setOnClickListener(new l_2(6, this));

		// Mode 0 only matters to onRefresh, which ignores it.
		refreshLayout.setOnRefreshListener(new StatusRefreshListener(this, 0));

		return root;
	}

	@Override
	public final void v() {
		V = true;
		if (adLoader != null && adLoader.w != null)
			((NativeAdHandle) adLoader.w).destroy();
	}

	@Override
	public final void z() {
		V = true;
		// Both branches load. The restricted case without "can_show_ads" also calls updateState
		// afterwards.
		if (adHelper.isRestricted(I()) && !c_2.g(I(), "can_show_ads")) {
			loadStatuses();
			adHelper.updateState(H(), I(), adHelper.getState());
		}
		else {
			loadStatuses();
		}
	}

	public final void refreshAds(boolean show) {
		if (!adHelper.isRestricted(I()) || c_2.g(I(), "can_show_ads")) {
			updateAd(show);
		}
		else {
			nativeAdCard.setVisibility(View.GONE);
			adLoadingText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void t(Bundle savedInstanceState) {
		super.t(savedInstanceState);
	}
}
