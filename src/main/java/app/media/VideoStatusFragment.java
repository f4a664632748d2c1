/*
 * Follows the same flow as the image fragment for a second status tree: it checks wbIsGranted,
 * stores the picked tree under wb_tree, and lists files with listStatusFiles(context, false).
 * StatusRefreshListener serves both as the folder-picker callback, sending every result to
 * onFolderPicked, and as the pull-to-refresh listener, which reloads only while wbIsGranted is set
 * and then stops the spinner. loadStatuses rebuilds the adapter and switches between the list, the
 * empty notice and the access prompt, using views bound in onCreateView, which must run first. No
 * one-time help dialog is shown here.
 */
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvaria.wawbstatussaver.R;

import java.util.ArrayList;

import ads.AdHelper;
import ads.AdsManager;
import document.DocumentEntry;
import document.DocumentQueries;
import model.StatusItem;
import listeners.ButtonClickListener;
import app.statuses.LiveStatusAdapter;
import app.storage.AppPrefs;
import app.storage.StatusUtils;

public class VideoStatusFragment extends Fragment {
	/**
	 * Threshold for clearing the old list: only a list with more than 0 items is cleared.
	 */
	public static final int INITIAL_STATE;

	static {
		INITIAL_STATE = 0;
	}

	public RecyclerView statusList;
	public LinearLayout accessStorageLayout;
	public LinearLayout emptyStatusLayout;
	public ArrayList<StatusItem> statusFiles;
	public AdsManager adLoader;
	public SwipeRefreshLayout refreshLayout;
	public AdHelper adHelper;
	/**
	 * Registered during construction, since registerForActivityResult must run before the fragment
	 * is created.
	 */
	public final ActivityResultLauncher<Intent> folderPickerLauncher;
	public TextView adLoadingText;
	public CardView nativeAdCard;
	
	public VideoStatusFragment() {

		// StatusRefreshListener passes any mode's result to onFolderPicked, so modes 1 and 2
		// behave the same.
		folderPickerLauncher = 
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
						new StatusRefreshListener(this, 2));
	}

	/**
	 * Proceeds only when data came back and the code is RESULT_OK.
	 */
	public static void onFolderPicked(VideoStatusFragment fragment, ActivityResult result) {
		Intent intent = result.getData();
		if (intent != null && result.getResultCode() == Activity.RESULT_OK) {
			Uri treeUri = intent.getData();
			// If takePersistableUriPermission throws, the stack trace is printed and neither
			// wbIsGranted nor wb_tree is written.
			try {
				if (treeUri != null)
					fragment.requireContext().getContentResolver()
							.takePersistableUriPermission(treeUri, 
									Intent.FLAG_GRANT_READ_URI_PERMISSION | 
											Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				// Set even when the result carried no tree URI.
				AppPrefs.setFlag(fragment.requireContext(), true, "wbIsGranted");
				if (treeUri != null) {
					Context context = fragment.requireContext();
					String uriString = treeUri.toString();
					AppPrefs.prefs(context).edit().putString("wb_tree", uriString).apply();
				}
				fragment.loadStatuses();
			} catch (Exception e) {e.printStackTrace();}
		}
	}

	/**
	 * Keeps the given adLoader so updateAd loads native ads; the no-arg constructor leaves it
	 * null.
	 */
	public VideoStatusFragment(AdsManager adLoader) {

		folderPickerLauncher = 
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
						new StatusRefreshListener(this, 1));

		this.adLoader = adLoader;
	}

	/**
	 * Without an adLoader both ad views are hidden; with one, the loading text is shown and
	 * loadNativeAd fills nativeAdCard.
	 */
	public final void updateAd(boolean show) {
		if (adLoader != null) {
			adLoadingText.setVisibility(View.VISIBLE);
			adLoader.loadNativeAd(requireActivity(), adLoadingText, nativeAdCard, show);
		}
		else {
			nativeAdCard.setVisibility(View.GONE);
			adLoadingText.setVisibility(View.GONE);
		}
	}

	public final void loadStatuses(){

		// The stored flag, not a live permission query, picks the branch.
		if (AppPrefs.getFlag(requireContext(), "wbIsGranted")) {

			// Permission already granted			
			// Load the recycleview with Files
			
			refreshAds(false);
			// Empties the previous list, then replaces it; the size check only skips clear when
			// there is nothing to clear.
			if (statusFiles != null && statusFiles.size() > INITIAL_STATE)
				statusFiles.clear();
			
			statusFiles = new ArrayList<>();

			DocumentEntry[] pairs = StatusUtils.listStatusFiles(requireContext(), false);
			// A null listing leaves the previous adapter in place and statusFiles empty, so the
			// empty notice shows.
			if (pairs != null) {
				for (DocumentEntry pair : pairs) {
					// Entries whose URI text contains .nomedia are skipped; each other entry pairs
					// the URI string with its _display_name.
					if (!((Uri) pair.uri).toString().contains(".nomedia"))
						statusFiles.add(new StatusItem(((Uri) pair.uri).toString(), DocumentQueries.queryForString((Context) pair.context, (Uri) pair.uri, "_display_name")));
				}

				// Local helper for the adapter, separate from the field.
				AdHelper adHelper = new AdHelper(requireContext());

				// The false argument matches the false given to listStatusFiles.
				LiveStatusAdapter adapter = new LiveStatusAdapter(requireContext(), requireActivity(), statusFiles, false, adLoader, adHelper);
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
				// No files: the empty notice is shown in place of the list.
				accessStorageLayout.setVisibility(View.GONE);
				statusList.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.GONE);
				emptyStatusLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Permission not granted

			refreshAds(true);

			// The empty notice's visibility is left as it was.
			accessStorageLayout.setVisibility(View.VISIBLE);

			statusList.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the views used by loadStatuses and the ad methods and hides both ad views until
	 * refreshAds runs.
	 */
	@Override
	public final View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {

		// Inflate the layout for this fragment 
		View root = LayoutInflater.from(requireContext()).inflate(
				R.layout.fragment_frag_vd_status, container, false);

		accessStorageLayout = root.findViewById(R.id.lnAccessStorage2);
		Button btnAccessStorage2 = root.findViewById(R.id.btnAccessStorage2);
		emptyStatusLayout = root.findViewById(R.id.lnWbEmpty);
		statusList = root.findViewById(R.id.list_vd_status);
		adLoadingText = root.findViewById(R.id.adLoading_wb);
		nativeAdCard = root.findViewById(R.id.nativeAd_main_wb);
		refreshLayout = root.findViewById(R.id.swipeRefreshVd);
		nativeAdCard.setVisibility(View.GONE);
		adLoadingText.setVisibility(View.GONE);

		// onResume and refreshAds call adHelper without a null check, so both depend on this line.
		adHelper = new AdHelper(requireContext());

		// The access button uses ButtonClickListener with code 6.
		btnAccessStorage2.setOnClickListener(new ButtonClickListener(6, this));

		// StatusRefreshListener ignores mode 0; its onRefresh acts only while wbIsGranted is set.
		refreshLayout.setOnRefreshListener(new StatusRefreshListener(this, 0));

		return root;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Destroys the native ad only when adLoader holds one.
		if (adLoader != null && adLoader.nativeAd != null)
			adLoader.nativeAd.destroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Both branches reload; when ads are restricted and can_show_ads is unset, the current
		// state is also passed back to updateState.
		if (adHelper.isRestricted(requireContext()) && !AppPrefs.getFlag(requireContext(), "can_show_ads")) {
			loadStatuses();
			adHelper.updateState(requireActivity(), requireContext(), adHelper.getState());
		}
		else {
			loadStatuses();
		}
	}

	public final void refreshAds(boolean show) {
		// Example: restricted with can_show_ads unset hides both ad views; with can_show_ads set,
		// updateAd runs whatever the restriction.
		if (!adHelper.isRestricted(requireContext()) || AppPrefs.getFlag(requireContext(), "can_show_ads")) {
			updateAd(show);
		}
		else {
			nativeAdCard.setVisibility(View.GONE);
			adLoadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
