/*
 * Lists saved images ending in .png, .jpg or .gif from the two status directories in StatusUtils
 * and shows them in a RecyclerView through StatusAdapter, or shows an empty view when there are
 * none. onCreateView binds the views, wires swipe-to-refresh through NavigationSelectedListener
 * with code 16 and loads the list, and onResume rescans. reloadFiles needs refreshLayout,
 * emptyView and recyclerView bound and context and activity set before it runs.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.NavigationSelectedListener;
import app.statuses.StatusAdapter;
import app.storage.StatusUtils;

import com.norvaria.wawbstatussaver.R;

import ads.AdHelper;
import model.StatusItem;

import java.io.File;
import java.util.ArrayList;

public class SavedImagesFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public static final int INITIAL_STATE = 0;
    public LinearLayout emptyView;
    public Context context;
    public Activity activity;
    /**
     * Rebuilt from scratch on every reload; the current adapter holds this same list instance.
     */
    public ArrayList<StatusItem> items;

    public SavedImagesFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public SavedImagesFragment() {}

    public final void reloadFiles() {
        // Clearing first empties the list the current adapter still holds, before a fresh list
        // replaces it.
        if (items != null) {
            items.clear();
        }

        items = new ArrayList();

        // listFiles returns null when a directory is missing or unreadable; that directory is then
        // skipped, which can leave the list empty.
        File[] listWA = StatusUtils.waStatusDir.listFiles();
        File[] listWB = StatusUtils.wbStatusDir.listFiles();

        if (listWA != null) {
            // Files of the first directory come before those of the second, each in listFiles
            // order, which is not sorted.
            for (File file : listWA) {
                Uri uri = Uri.fromFile(file);
                // The match is case-sensitive on the end of the file URI, so photo.PNG or a .jpeg
                // file is left out.
                if (uri.toString().endsWith(".png") || uri.toString().endsWith(".jpg") || uri.toString().endsWith(".gif")) {
                    StatusItem item = new StatusItem(file.getAbsolutePath(), file.getName());
                    items.add(item);
                }
            }
        }

        if (listWB != null) {
            for (File file : listWB) {
                Uri uri = Uri.fromFile(file);
                if (uri.toString().endsWith(".png") || uri.toString().endsWith(".jpg") || uri.toString().endsWith(".gif")) {
                    StatusItem item = new StatusItem(file.getAbsolutePath(), file.getName());
                    items.add(item);
                }
            }
        }

        // An empty result hides the refresh layout as well, so swiping to refresh is unavailable
        // until onResume scans again.
        if (items.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A new AdHelper, adapter and layout manager are built on every non-empty reload,
            // replacing the previous adapter.
            AdHelper adHelper = new AdHelper(context);
            StatusAdapter adapter = new StatusAdapter(context, activity, items, adHelper);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is taken here too, as the system recreates the fragment without it.
        context = requireContext();
        activity = requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the host activity that onCreate took.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_frag_saved_img, container, false);
        recyclerView = view.findViewById(R.id.list_saved_img_status);
        refreshLayout = view.findViewById(R.id.refreshSavedImgStatus);
        emptyView = view.findViewById(R.id.lnEmptySavedImg);
        // Code 16 and this fragment go to NavigationSelectedListener, which serves as the
        // swipe-to-refresh callback.
        refreshLayout.setOnRefreshListener(new NavigationSelectedListener(16, this));
        reloadFiles();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Files are rescanned on every onResume as well as when the view is created.
        reloadFiles();
    }
}
