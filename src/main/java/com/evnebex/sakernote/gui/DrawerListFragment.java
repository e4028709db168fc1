package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.model.NoteEntry;
import com.evnebex.sakernote.util.BackupManager;

import java.util.ArrayList;

/**
 * Shows the navigation drawer as a list of NoteEntry items and turns taps into folder changes or
 * activity callbacks. onCreateView inflates the layout, may show a first-use dot, attaches an
 * empty adapter and a click listener, then starts a thread that fills drawerItems from NoteConfig
 * and posts message 0; DrawerHandler answers that by giving the list to the adapter. Choosing a
 * folder stores its name in the static NoteManager.currentFolder before asking the activity to
 * show notes. Navigation calls reach the activity only when it implements DrawerActions.
 */
public class DrawerListFragment extends BaseFragment {


    private ListView drawerList;

    /**
     * Replaced wholesale by loadDrawerItems on the loader thread; the adapter only learns of the
     * new list through replaceItems in DrawerHandler.
     */
    ArrayList drawerItems;
    BaseItemAdapter drawerAdapter;
    /**
     * Created during fragment construction, so its messages are handled on the thread that
     * constructed the fragment.
     */
    @SuppressWarnings("HandlerLeak")
    Handler handler = new DrawerHandler(this);

    /**
     * Handles a click on an item in the drawer.
     *
     * @param level    The level of the clicked drawer item.
     * @param position Position of the item in the list.
     */
    final void onDrawerItemSelected(int level, int position) {

        // Levels 0, 1, 2, 4 and 6 select a folder by name and show its notes; 5, 7, 8 and 9 open
        // the private notes, the folder manager, export and import. Any other level is ignored.
        switch (level) {
            case 0:
            case 1:
            case 2:
                // The name is stored before openNotes, so currentFolder already holds it when the
                // activity's callback runs.
                NoteManager.currentFolder = ((NoteEntry) drawerItems.get(position)).getName();
                openNotes();
                break;
            case 4:
                NoteManager.currentFolder = ((NoteEntry) drawerItems.get(position)).getName();
                openNotes();
                break;
            case 5:
                openPrivateNotes();
                break;
            case 6:
                NoteManager.currentFolder = ((NoteEntry) drawerItems.get(position)).getName();
                openNotes();
                break;
            case 7:
                openFolderManager();
                break;
            case 8:
                // Each export or import tap builds a new BackupManager bound to the current
                // activity.
                new BackupManager(getActivity()).showExportDialog();
                break;
            case 9:
                new BackupManager(getActivity()).showImportDialog();
                break;
        }
    }

    /**
     * Binds the views to fields
     *
     * @param view The inflated rootView.
     */
    private void bindViews(View view) {
        drawerList = (ListView) view.findViewById(R.id.drawer_lv);
    }

    private void showFirstUseDot(View view) {
        // Show red dot on first use
        if (prefs.getBoolean("firstTimeUse", true)) {
            ImageView redDot = (ImageView) view.findViewById(R.id.redDot);
            redDot.setVisibility(View.VISIBLE);
        }
    }

    private int getLayoutId() {
        return R.layout.frag_drawer_list;
    }

    private void setupAdapter() {
        drawerItems = new ArrayList();
        // The adapter starts with this empty list object; later loads assign a new list to the
        // field instead of filling this one.
        drawerAdapter = new DrawerListAdapter(this, getActivity(), drawerItems, R.layout.adapter_drawer_lv);
        drawerList.setAdapter(drawerAdapter);
    }

    private void setupListeners() {
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    private void openNotes() {
        // If the host activity does not implement DrawerActions, the request is dropped without
        // error; the same holds for the two methods below.
        if (getActivity() instanceof DrawerActions) {
            ((DrawerActions) getActivity()).onDrawerNotesSelected();
        }
    }

    private void openFolderManager() {
        if (getActivity() instanceof DrawerActions) {
            ((DrawerActions) getActivity()).onDrawerFolderManagerSelected();
        }
    }

    private void openPrivateNotes() {
        if (getActivity() instanceof DrawerActions) {
            ((DrawerActions) getActivity()).onDrawerPrivateSelected();
        }
    }

    final void loadDrawerItems() {
        // Runs on the loader thread, so the fragment may already be detached, in which case
        // getActivity returns null.
        Activity activity = getActivity();
        // Detached before the load ran: nothing shows the result.
        if (activity == null) return;
        // Holds the activity's monitor while reading, so it waits for any other code synchronized
        // on the same activity.
        synchronized (activity) {
            drawerItems = noteConfig.getDrawerItems();
        }
    }

    void loadDrawerItemsAsync() {
        // Each call starts a new thread, and each thread reloads the items and posts its own
        // message 0.
        new Thread(new DrawerLoadRunnable(this)).start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: bindViews must come before setupAdapter, which sets the adapter on
        // drawerList, and the adapter must be attached before the loader thread posts its result.
        View view = inflater.inflate(getLayoutId(), container, false);
        showFirstUseDot(view);
        bindViews(view);
        setupAdapter();
        setupListeners();
        loadDrawerItemsAsync();

        return view;
    }

}
