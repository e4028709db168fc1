/*
 * Shows the notes of NoteManager.currentFolder in a swipeable list with a drawer, search, sorting
 * and multi-select, and sends every row or batch action to noteDao. Each change follows the same
 * order: modify data through noteDao, reload notes with loadNotes, then push them to the adapter
 * through refreshList or updateListVisibility. Some changes then show an undo snackbar whose
 * listener restores the same ids. The first load runs on a worker thread. NoteListHandler answers
 * message 0 by showing the list and message 2 by closing the drawer and updating the header. The
 * static flags are shared by all instances and read by other classes in the package.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.adapter.NoteListAdapter;
import com.evnebex.sakernote.gui.view.NoteListEmptyView;
import com.evnebex.sakernote.model.NoteDetail;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;

import java.util.ArrayList;

public class NoteListFragment extends BaseFragment {
    /**
     * While set, toggleDrawer ignores every request.
     */
    static boolean drawerToggleBlocked = false;
    /**
     * Set by openDrawer after each programmatic open, even when there is no drawer layout.
     */
    static boolean skipNextDrawerOpen = false;
    /**
     * While true, back closes the search instead of counting toward exit, and toggleDrawer does
     * nothing.
     */
    static public boolean searching = false;
    boolean selecting = false;
    private ListView listView;
    private NoteListEmptyView emptyView;
    /**
     * Replaced rather than edited by loadNotes and searchNotes, then handed to the adapter.
     * setupAdapter makes it non-null before any use.
     */
    ArrayList notes;
    NoteListAdapter adapter;
    SwipeActionAdapter swipeAdapter;
    FloatingActionButton fab;
    /**
     * Last search text, run again by reloadSearch.
     */
    static String lastQuery = null;
    /**
     * Time of the back press that opened the two-second exit window; static, so it outlives the
     * fragment instance.
     */
    private static long lastBackPressTime = 0;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    SearchView searchView;
    public TextView title;
    private Toolbar toolbar;
    private boolean started = true;
    /**
     * Handler's implicit no-arg constructor ties it to the looper of the thread that builds the
     * fragment. Worker threads can post UI updates through it.
     */
    Handler handler = new NoteListHandler(this);
    ActionMode actionMode;
    ActionMode.Callback actionModeCallback = new ActionModeCallback(this);

    /**
     * Layouts are chosen by drawer side: END gets the right-hand layout, and any other gravity
     * gets the default one.
     */
    protected int getLayoutId() {
        switch (AtyNoteMain.drawerGravity) {
        case GravityCompat.END:
            return R.layout.frag_note_list_right;
        default:
            return R.layout.frag_note_list;
        }
    }

    /**
     * Reloads on the calling thread and pushes the rows to the adapter. Unlike
     * updateListVisibility, it never swaps in the empty view, so it suits changes that keep the
     * row count.
     */
    void refreshList() {
        loadNotes();
        adapter.replaceNotes(notes);
    }

    public void loadNotes() {
        Activity activity = getActivity();
        // Detached before the load ran: nothing shows the result.
        if (activity == null) return;
        // The read is serialized against any other block that synchronizes on the same activity.
        synchronized (activity) {
            notes = noteDao.getNotesForCurrentFolder();
        }
    }

    void loadNotesAsync() {
        // Each call starts a new, unmanaged thread. onCreateView uses this, so view creation does
        // not wait for the database query.
        new Thread(new ReloadRunnable(this)).start();
    }

    void startBackgroundTask() {
        new Thread(new RefreshMessageRunnable(this)).start();
    }

    void searchNotes(String query) {
        // Search results replace notes, so the next loadNotes discards them.
        notes = noteDao.searchNotes(query);
        adapter.replaceNotes(notes);
    }

    public void showEmptyHint() {
        // The three special folder names are matched exactly; every other folder gets the generic
        // "add a note" hint.
        switch (NoteManager.currentFolder) {
        case "垃圾桶":
            emptyView.setEmptyState(R.drawable.icon21, "一忘皆空", "干的漂亮");
            break;
        case "私密的":
            emptyView.setEmptyState(R.drawable.icon21, "私密记事", "该分类下可直接查看加密记事");
            break;
        case "标记的":
            emptyView.setEmptyState(R.drawable.icon21, "收藏记事", "该分类下可查看所有标记过的记事");
            break;
        default:
            emptyView.setEmptyState(R.drawable.icon21, "木有记事", "点击右下角「+」添加一条新记事");
            break;
        }
    }

    public void updateListVisibility() {
        // Exactly one of the list and the empty view ends up visible. The adapter is only
        // refreshed when there are rows, so on empty it keeps its old rows while hidden.
        if (notes.size() != 0) {
            adapter.replaceNotes(notes);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            showEmptyHint();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    void closeDrawer() {
        // Does nothing when the layout has no drawer or the drawer is already closed.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(AtyNoteMain.drawerGravity)) {
                drawerLayout.closeDrawer(AtyNoteMain.drawerGravity);
            }
        }
    }

    void updateHeader() {
        title.setText(NoteManager.currentFolder);
        // Only the 垃圾桶 folder swaps the fab to the clear icon; every other folder restores the add
        // icon.
        switch (NoteManager.currentFolder) {
        case "垃圾桶":
            fab.setImageResource(R.drawable.clear);
            break;
        default:
            fab.setImageResource(R.drawable.ic_add_white_24dp);
            break;
        }
        // The swipe listener is attached only when swiping is enabled. When it is disabled,
        // nothing is detached.
        if(AtyNoteMain.swipeEnabled != 0) {
            swipeAdapter.setSwipeActionListener(new SwipeListener(this));
        }
    }

    public void reloadSearch() {
        searchNotes(lastQuery);
    }

    public void handleBackPress() {
        // Back is handled in a fixed order: first close an open drawer, then close the search if
        // one is active, otherwise count toward exit.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(AtyNoteMain.drawerGravity)) {
            drawerLayout.closeDrawer(AtyNoteMain.drawerGravity);
        } else if (!searching) {
            // Exit needs two presses less than 2000 ms apart, strictly. For example, a press at
            // t=0 shows the hint and records 0. A press at t=1500 then finishes the activity. A
            // press at t=2500 would only show the hint again and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Snackbar.make(listView, R.string.toExit, Snackbar.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
            }
        } else {
            // Leaving search clears the flag, unlocks the drawer and tells the activity through
            // onSearchClosed. The list itself is not reloaded here.
            searching = false;
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            notifyDrawerUnlocked();
        }
    }

    final void openDrawer() {
        // The activity is notified before the drawer moves, and the skip flag is set even when
        // there is no drawer layout.
        notifyDrawerOpening();
        if (drawerLayout != null) {
            drawerLayout.openDrawer(AtyNoteMain.drawerGravity);
        }
        skipNextDrawerOpen = true;
    }

    /** List view action **********************************************/
    final ArrayList getSelectedNoteIds() {
        // Walks the sparse selection from the last entry to the first. Each key is an adapter
        // position, and entries whose value is false are skipped. For example, {1:true, 4:false,
        // 6:true} yields [id at 6, id at 1].
        SparseBooleanArray selected = adapter.getSelected();
        ArrayList results = new ArrayList();
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                NoteDetail selectedItem = (NoteDetail) adapter.getItem(selected.keyAt(i));
                results.add(selectedItem.getId());
            }
        }
        return results;
    }

    final void openNote(int pos) {
        // Type 2 marks a locked note. Inside 私密的 it opens like any other note; elsewhere it goes
        // to onLockedNoteSelected instead. If the host activity does not implement
        // SelectionCallback, nothing happens.
        int annexType = noteDao.getNoteType(pos);
        if (annexType == 2) {
            if (NoteManager.currentFolder.equals("私密的")) {
                if (getActivity() instanceof SelectionCallback) {
                    ((SelectionCallback) getActivity()).onItemSelected(pos);
                }
            } else {
                if (getActivity() instanceof SelectionCallback) {
                    ((SelectionCallback) getActivity()).onLockedNoteSelected(pos);
                }
            }
        } else {
            if (getActivity() instanceof SelectionCallback) {
                ((SelectionCallback) getActivity()).onItemSelected(pos);
            }
        }
    }

    final void notifyDrawerOpening() {
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).onDrawerOpening();
        }
    }

    final void notifyDrawerClosed() {
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).onDrawerClosed();
        }
    }

    /**
     * Despite its name, this forwards onSearchClosed to the activity.
     */
    private void notifyDrawerUnlocked() {
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).onSearchClosed();
        }
    }

    /**
     * Must run before setupAdapter, which binds the adapter to listView.
     */
    private void initListView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv);
        emptyView = (NoteListEmptyView) rootView.findViewById(R.id.noteListEmptyView);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    private void setupAdapter() {
        // Starts with an empty list. NoteListAdapter wraps notes and SwipeActionAdapter wraps that
        // adapter, so listView receives the swipe wrapper. fab must already exist because it is
        // passed to setListView.
        notes = new ArrayList();
        adapter = new NoteListAdapter(getActivity(), 0, notes);
        swipeAdapter = new SwipeActionAdapter(adapter);
        swipeAdapter.setDimBackgrounds(true);
        swipeAdapter.setListView(listView, fab, null);
        listView.setAdapter(swipeAdapter);
        swipeAdapter.addBackground(-2, R.layout.row_bg_left_far)
                .addBackground(-1, R.layout.row_bg_left)
                .addBackground(2, R.layout.row_bg_right_far)
                .addBackground(1, R.layout.row_bg_right);
    }

    /*********** Rubbish bin manipulation**********************/
    void moveNoteToTrash(int pos) {
        // The same pos value goes to the DAO and to the undo snackbar, so undo restores by the
        // same key.
        noteDao.moveNoteToTrash(pos);
        loadNotes();
        updateListVisibility();
        showUndoSnackbar("已删除", pos);
    }

    void purgeNote(int pos) {
        // Purging needs confirmation; ClearConfirmListener does the actual delete.
        showClearDialog(pos);
    }

    void moveNote(int pos) {
        showMoveDialog(pos);
    }

    void toggleNoteTop(int pos) {
        // The row count does not change, so refreshList is enough and the empty view is not
        // rechecked.
        noteDao.toggleNoteTop(pos);
        refreshList();
    }

    void shareSelected(ArrayList idList) {
        showShareDialog(idList);
    }

    void moveSelected(ArrayList idList) {
        showMoveListDialog(idList);

    }

    void deleteSelected(ArrayList idList) {
        // Steps run in order: trash, reload, show, end the action mode, offer undo. actionMode
        // must be non-null when this runs.
        noteDao.trashNotes(idList);
        loadNotes();
        updateListVisibility();
        actionMode.finish();
        showUndoListSnackbar("已删除", idList);
    }

    void clearSelected(ArrayList idList) {
        showClearListDialog(idList);
    }

    /** Undo operations *********/
    static void restoreNoteAt(NoteListFragment fragment, int position) {
        // Static helpers shared by the undo listeners. Each restores through the DAO, then reloads
        // and updates visibility.
        fragment.noteDao.restoreNote(position);
        fragment.loadNotes();
        fragment.updateListVisibility();
    }

    static void restoreNotesIn(NoteListFragment fragment, ArrayList ids) {
        fragment.noteDao.restoreNotes(ids);
        fragment.loadNotes();
        fragment.updateListVisibility();
    }

    void toggleNoteMark(int index) {
        // Marking keeps the row count, so refreshList is used as for toggleNoteTop.
        noteDao.toggleNoteMark(index);
        refreshList();
    }

    private void initToolbar(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the tb_title TextView shows the folder name.
        // The host must be an AppCompatActivity or the cast below fails.
        toolbar.setTitle("");
        title = (TextView) rootView.findViewById(R.id.tb_title);
        title.setText(NoteManager.currentFolder);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    protected void initDrawer(View rootView) {
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.dl);
        // Needs toolbar, so initToolbar must run first. syncState is posted so it runs after the
        // layout pass.
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.post(new SyncStateRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
        // The navigation icon gets its own click listener only when the drawer sits at END. For
        // other gravities the toggle's default handling stays in place.
        if (AtyNoteMain.drawerGravity == GravityCompat.END) {
            toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        }
    }

    protected void initFab(View rootView) {
        fab = (FloatingActionButton) rootView.findViewById(R.id.bt);
        // Sets the starting icon; updateHeader keeps it in step later when the folder changes.
        if (NoteManager.currentFolder.equals("垃圾桶")) {
            fab.setImageResource(R.drawable.clear);
        }
        fab.setOnLongClickListener(new LongClickListener(this));
    }

    /** Snack bar ******************************/
    public void showUndoSnackbar(String info, int position) {
        // Anchored to listView. The undo listener carries the same position that was passed in.
        Snackbar.make(listView, info, Snackbar.LENGTH_LONG).setAction("撤销", new UndoDeleteListener(this, position)).setActionTextColor(Color.parseColor("#E8AB7C")).show();
    }

    public void showUndoListSnackbar(String info, ArrayList idList) {
        Snackbar.make(listView, info, Snackbar.LENGTH_LONG).setAction("撤销", new UndoDeleteBatchListener(this, idList)).setActionTextColor(Color.parseColor("#E8AB7C")).show();
    }

    /** Dialogs ********************************/
    protected void showShareDialog(final ArrayList idList) {
        // The chosen index goes to ListActionDialogListener in this array order, so the listener
        // must follow the same order.
        String[] opt = new String[] { "合并&复制", "合并&推送 ...", "去标题合并&复制", "去标题合并&推送 ..." };
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("分享或保存").setItems(opt, new ListActionDialogListener(this, idList)).show();
    }

    void showAddOptions() {
        new AlertDialog.Builder(getActivity()).setTitle("添加记事").setItems(new String[] { "新建记事", "剪贴板存为记事" }, new AddOptionListener(this)).show();
    }

    private void showSortDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // The rows and the checked row both come from noteDao. SortOptionListener turns the
        // clicked index into an order string, so its order must match getSortItems.
        dialog.setTitle(R.string.dia_title_sort).setSingleChoiceItems(noteDao.getSortItems(), noteDao.getSortOrderIndex(), new SortOptionListener(this)).show();
    }

    public void showMoveDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Preselects the folder the note is in now. The positive button opens the new-folder path
        // for this one note.
        dialog.setTitle("移动到文件夹").setSingleChoiceItems(noteDao.getFolderNamesArray(), noteDao.indexOfNoteFolder(position), new FolderChoiceListener(this, position)).setPositiveButton(R.string.dia_bt_newFolder, new MoveNoteNewFolderClickListener(this, position))
                .setNegativeButton(R.string.dia_bt_cancel, null).show();
    }

    public void showMoveListDialog(final ArrayList idList) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Preselects the current folder for the whole batch. The positive button leads to
        // MoveNewFolderClickListener, which asks for a folder name.
        dialog.setTitle("移动到文件夹").setSingleChoiceItems(noteDao.getFolderNamesArray(), noteDao.indexOfCurrentFolder(), new MoveFolderChoiceListener(this, idList)).setPositiveButton(R.string.dia_bt_newFolder, new MoveNewFolderClickListener(this, idList))
                .setNegativeButton(R.string.dia_bt_cancel, null).show();
    }

    private void showClearDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Same wording as the batch dialog. Here confirmation purges one note through
        // ClearConfirmListener, while the batch dialog uses DeleteConfirmListener.
        dialog.setTitle("清空所选记事").setMessage("所选记事将被永久移除，确定要清空吗\n\n").setNegativeButton("不好", null).setPositiveButton("好", new ClearConfirmListener(this, position)).show();
    }

    private void showClearListDialog(final ArrayList idList) {
        new AlertDialog.Builder(getActivity()).setTitle("清空所选记事").setMessage("所选记事将被永久移除，确定要清空吗\n\n").setNegativeButton("不好", null).setPositiveButton("好", new DeleteConfirmListener(this,idList)).show();
    }

    @Override
    protected void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.itemMainSearch);
        // The search action view gets a query listener, and expanding or collapsing it is reported
        // to SearchMenuItemListener.
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(searchItem, new SearchMenuItemListener(this));
    }

    public void toggleDrawer() {
        // Ignored while searching or while drawerToggleBlocked is set. Otherwise it closes an open
        // drawer and opens a closed one.
        if (!searching && !drawerToggleBlocked) {
            boolean drawerEnabled = drawerLayout == null ? false : true;
            if (drawerEnabled & drawerLayout.isDrawerOpen(AtyNoteMain.drawerGravity)) {
                drawerLayout.closeDrawer(AtyNoteMain.drawerGravity);
            } else {
                openDrawer();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: list and fab before the adapter, the async load once the adapter exists,
        // and the toolbar before the drawer.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initListView(rootView);
        initFab(rootView);
        setupAdapter();
        loadNotesAsync();
        initToolbar(rootView);
        initDrawer(rootView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.itemMainSort:
            showSortDialog();
            break;
        }
        // Returns true for every item, so unmatched items are also reported as handled.
        return true;
    }

}
