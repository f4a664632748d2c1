/*
 * Lists status files from a storage tree the user grants, drops .nomedia entries, and shows them
 * in a RecyclerView next to an optional native ad. onFolderPicked turns a successful folder-picker
 * result into a persisted read/write grant, stores the waIsGranted flag and the tree URI under
 * wa_tree, then calls loadStatuses. loadStatuses reads that flag and either rebuilds the list and
 * adapter or shows the access-storage prompt, switching visibility between the list, the empty
 * notice and the prompt. It touches views bound in onCreateView, so onCreateView must run first;
 * onResume reloads each time the fragment returns to the foreground.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import java.util.Objects;

import ads.AdHelper;
import ads.AdsManager;
import document.DocumentEntry;
import document.DocumentQueries;
import model.StatusItem;
import app.statuses.LiveStatusAdapter;
import app.storage.AppPrefs;
import app.storage.StatusUtils;

public class ImageStatusFragment extends Fragment {

    /**
     * Size threshold used in loadStatuses: a list with more than 0 items is cleared before it is
     * replaced.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public RecyclerView statusList;
    public LinearLayout accessStorageLayout;
    public LinearLayout emptyStatusLayout;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<StatusItem> statusFiles;
    public AdsManager adLoader;
    /**
     * Final and assigned in both constructors, because registerForActivityResult must be called
     * before the fragment is created.
     */
    public final ActivityResultLauncher<Intent> folderPickerLauncher;
    public TextView adLoadingText;
    public CardView nativeAdCard;
    public AdHelper adHelper;
    public Dialog howToDownloadDialog;


    /**
     * Leaves adLoader null, so updateAd hides the ad card and loading text instead of loading an
     * ad.
     */
    public ImageStatusFragment() {
        folderPickerLauncher = 
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new PermissionResultHandler(this, 0));
    }
    
    /**
     * Proceeds only when data came back and the code is RESULT_OK; any other result changes nothing.
     */
    public static void onFolderPicked(ImageStatusFragment fragment, ActivityResult result) {
        Intent intent = result.getData();
        if (intent != null && result.getResultCode() == Activity.RESULT_OK) {
            Uri treeUri = intent.getData();
            // If takePersistableUriPermission throws, for example a SecurityException when the
            // grant is not persistable, the stack trace is printed and neither the flag nor the
            // URI is saved.
            try {
                if (treeUri != null)
                    fragment.requireContext().getContentResolver()
                            .takePersistableUriPermission(treeUri, 
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | 
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Set even when the result carried no tree URI, so loadStatuses then takes its
                // granted branch with nothing stored under wa_tree.
                AppPrefs.setFlag(fragment.requireContext(), true, "waIsGranted");
                if (treeUri != null) {
                    Context context = fragment.requireContext();
                    String uriString = treeUri.toString();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    AppPrefs.prefs(context).edit().putString("wa_tree", uriString).apply();
                }
                fragment.loadStatuses();
                
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Registers with mode 1 instead of 0; the adLoader passed in is what lets updateAd load native
     * ads.
     */
    public ImageStatusFragment(AdsManager adLoader) {

        folderPickerLauncher = 
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new PermissionResultHandler(this, 1));

        this.adLoader = adLoader;
    }

    /**
     * With an adLoader, the loading text is shown before the request and loadNativeAd gets both ad
     * views and the show flag; without one, both ad views are hidden.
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

        // The stored flag, not a live permission query, decides which branch runs.
        if (AppPrefs.getFlag(requireContext(), "waIsGranted")) {
            // Permission already granted
            // Load the recycleview
            refreshAds(false);
            // The old list is emptied and then replaced by a new one; the size check only skips
            // clear when the list is null or already empty.
            if (statusFiles != null && statusFiles.size() > INITIAL_STATE)
                statusFiles.clear();

            statusFiles = new ArrayList<>();
            DocumentEntry[] pairs = StatusUtils.listStatusFiles(requireContext(), true);
            // When listing returns null the adapter is left as it was and statusFiles stays empty,
            // so the empty notice is shown below.
            if (pairs != null) {
                for (DocumentEntry pair : pairs) {
                    // Any URI whose text contains .nomedia is dropped; each kept entry becomes a
                    // StatusItem of the URI string and its _display_name column.
                    if (!((Uri) pair.uri).toString().contains(".nomedia"))
                        statusFiles.add(new StatusItem(((Uri) pair.uri).toString(),
                                DocumentQueries.queryForString(
                                        (Context) pair.context,
                                        (Uri) pair.uri,
                                        "_display_name"
                                )));
                }

                // A fresh AdHelper for the adapter; this local shadows the field set in
                // onCreateView.
                AdHelper adHelper = new AdHelper(requireContext());

                // The true argument matches the true passed to listStatusFiles above.
                LiveStatusAdapter adapter = new LiveStatusAdapter(requireContext(), requireActivity(), 
                        statusFiles, true, adLoader, adHelper);
                statusList.setHasFixedSize(true);
                statusList.setAdapter(adapter);
            }

            // The help dialog appears at most once while the howToDownload flag stays unset, since
            // the flag is set right after this block.
            if (!AppPrefs.getFlag(requireContext(), "howToDownload")) {
                // Dismisses a dialog left from an earlier call before building a new one.
                if (howToDownloadDialog != null) {
                    howToDownloadDialog.dismiss();
                    howToDownloadDialog = null;
                }
                howToDownloadDialog = new Dialog(requireContext());
                Window window = howToDownloadDialog.getWindow();
                // requireNonNull throws if the dialog has no window; the transparent background
                // lets the inflated layout supply its own look.
                Objects.requireNonNull(window).setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                LayoutInflater li = LayoutInflater.from(requireContext());
                View howtodown = li.inflate(R.layout.how_to_download, null);
                // Back press cannot dismiss it; the got_it button gets a listener with mode 1.
                howToDownloadDialog.setCancelable(false);
                howToDownloadDialog.setContentView(howtodown);
                Button gotit = howToDownloadDialog.findViewById(R.id.got_it);
                gotit.setOnClickListener(new OpenStatusFolderListener(this, 1));
                // Showing a dialog for a finishing activity can fail with a window token error, so
                // it is skipped then.
                if (!howToDownloadDialog.isShowing() && !requireActivity().isFinishing()) {
                    howToDownloadDialog.show();
                }
                // Set even when the dialog was skipped because the activity was finishing, so it
                // is not offered again.
                AppPrefs.setFlag(requireContext(), true, "howToDownload");
            }
            // Load the recycleview with Files

            if (!statusFiles.isEmpty()) {
                // Files found: the list and its refresh container are shown and both notices
                // hidden.
                accessStorageLayout.setVisibility(View.GONE);
                emptyStatusLayout.setVisibility(View.GONE);
                statusList.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            else{
                // No files: the empty notice takes the place of the list.
                accessStorageLayout.setVisibility(View.GONE);
                statusList.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                emptyStatusLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Permission not granted

            refreshAds(true);

            // The empty notice keeps whatever visibility it already had.
            accessStorageLayout.setVisibility(View.VISIBLE);

            statusList.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view that loadStatuses, updateAd and refreshAds use, and hides both ad views
     * until refreshAds decides.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = LayoutInflater.from(requireContext()).inflate(
                R.layout.fragment_frag_status, container, false);

        statusList = root.findViewById(R.id.list_img_status);
        accessStorageLayout = root.findViewById(R.id.lnAccessStorage1);
        emptyStatusLayout = root.findViewById(R.id.lnWaEmpty);
        refreshLayout = root.findViewById(R.id.refreshImgStatus);
        adLoadingText = root.findViewById(R.id.adLoading_wa);
        nativeAdCard = root.findViewById(R.id.nativeAd_main_wa);
        Button accessStoragebn = root.findViewById(R.id.btnAccessStorage1);
        nativeAdCard.setVisibility(View.GONE);
        adLoadingText.setVisibility(View.GONE);

        // refreshAds and onResume use adHelper without a null check, so both rely on this having run.
        adHelper = new AdHelper(requireContext());

        // The access button and the dialog's got_it button share this listener type, with modes 0
        // and 1.
        accessStoragebn.setOnClickListener(new OpenStatusFolderListener(this, 0));

        // Pull-to-refresh goes to a PermissionResultHandler in mode 2, the same class given to the
        // picker launcher.
        refreshLayout.setOnRefreshListener(new PermissionResultHandler(this, 2));

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a native ad already held by adLoader is destroyed.
        if (adLoader != null && adLoader.nativeAd != null)
            adLoader.nativeAd.destroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both branches reload; when ads are restricted and can_show_ads is unset, the helper's
        // current state is also passed back to updateState after the reload.
        if (adHelper.isRestricted(requireContext()) && !AppPrefs.getFlag(requireContext(), "can_show_ads")) {
            loadStatuses();
            adHelper.updateState(requireActivity(), requireContext(), adHelper.getState());
        }
        else {
            loadStatuses();
        }
    }

    public final void refreshAds(boolean show) {
        // Example: restricted and can_show_ads unset hides both ad views; restricted with
        // can_show_ads set still calls updateAd.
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
