/*
 * Shows the folder management screen: a drag-sortable list of folders and a toolbar that goes back
 * or creates a folder. Row taps and dialog buttons are handled by small listener classes that call
 * back into this fragment, which changes folders through noteConfig. After each change
 * refreshFolders runs NoteLoadTask on a new thread, reloadFolders reassigns folderList under a
 * lock on the activity, and ReloadHandler on message 0 copies folderList into folderAdapter.
 * Pausing the screen tells the activity to refresh its own list.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.gui.dialog.InputDialogs;
import com.evnebex.sakernote.gui.view.NoteListEmptyView;

import java.util.ArrayList;

public class FolderManagerFragment extends BaseFragment{
    /**
     * Read by the drop listener, the row listeners and ReloadHandler; it is set in setupList, so
     * it is null until the view has been created.
     */
    BaseItemAdapter folderAdapter;
    /**
     * List the adapter is built from; reloadFolders reassigns it from noteConfig and ReloadHandler
     * copies it into the adapter.
     */
    ArrayList folderList;

    private DropListener dropListener=new FolderDropListener(this);
    /**
     * Created with no looper argument, so it handles messages on the looper of the thread that
     * builds the fragment.
     */
    Handler handler = new ReloadHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_folder_mgr,container,false);
        setupToolbar(view);
        setupList(view);
        setHasOptionsMenu(true);
        return view;
    }

    private void setupToolbar(View view){
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.aty_mgrFolder);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mgr_folder, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up pops this fragment off the back stack rather than finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.mgr_newFolder:
                createFolder();
                break;
            default:
        }
        // Returns true for every item, including ones not handled here, so each menu event is
        // treated as consumed.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on each pause so the hosting activity can rebuild its note list after folders
        // changed here.
        notifyActivityChanged();
    }

    private void setupList(View view){
        DragSortListView lv_folder = (DragSortListView) view.findViewById(R.id.mgr_folder_lv);
        NoteListEmptyView emptyView = (NoteListEmptyView) view.findViewById(R.id.noteListEmptyView);
        emptyView.setEmptyState(R.drawable.icon21,"编辑分类","点击右上角「+」添加新的分类");
        lv_folder.setEmptyView(emptyView);
        lv_folder.setDropListener(dropListener);
        folderList = noteConfig.getFolders();
        folderAdapter = new FolderListAdapter(this,getActivity(),folderList,R.layout.adapter_mgr_folder);
        lv_folder.setAdapter(folderAdapter);
        lv_folder.setDragEnabled(true);
    }

    private void createFolder(){
        showNewFolderDialog();
    }

    public void showNewFolderDialog(){
        InputDialogs.showNewFolderDialog(getActivity(), new NewFolderDialogListener(this));
    }

    // Reloads the folder list on a background thread
    void refreshFolders(){
        new Thread(new NoteLoadTask(this)).start();
    }

    final void reloadFolders() {
        // Locks on the hosting activity; detached before the load ran, nothing shows the result.
        Activity activity = getActivity();
        if (activity == null) return;
        synchronized (activity) {
            // Only the field changes here; the adapter keeps showing the old items until
            // ReloadHandler receives message 0.
            folderList = noteConfig.getFolders();
        }
    }

    void saveFolderOrder(BaseItemAdapter adapter){
        noteConfig.saveFolderOrder(adapter);
    }

    void showDeleteFolderDialog(final String folderName){
        // Folders with notes get three choices (delete, cancel, or move through the combine
        // dialog); empty folders only get cancel or delete.
        if(noteConfig.hasNotes(folderName)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dia_title_delFolder)
                    .setMessage(R.string.dia_delFolder_msg)
                    .setNegativeButton(R.string.dia_delFolder_toDel,new DeleteFolderConfirmListener(this,folderName))
                    .setNeutralButton(R.string.dia_delFolder_toCancel, null)
                    .setPositiveButton(R.string.dia_delFolder_toMove,new DeleteFolderMoveListener(this,folderName))
                    .show();
        }else{
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dia_title_delEmptyFolder)
                    .setMessage(R.string.dia_delEmptyFolder_msg)
                    .setNegativeButton(R.string.dia_delEmptyFolder_cancel,null)
                    .setPositiveButton(R.string.dia_delEmptyFolder_ok,
                            new DeleteEmptyFolderListener(this,folderName))
                    .show();
        }
    }

    void showCombineDialog(final String currentName){
        // CombineFolderListener calls getMoveTargets again and indexes it by the tapped row, so
        // both calls must return the targets in the same order.
        ArrayList<String> targets = noteConfig.getMoveTargets(currentName);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),R.layout.adapter_dialog_item,targets);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dia_title_combine)
                .setAdapter(adapter, new CombineFolderListener(this,currentName))
                .setNegativeButton(R.string.dia_combine_cancel,null)
                .create()
                .show();
    }

    final void renameFolder(String oldName){
        showRenameDialog(oldName);
    }

    private void showRenameDialog(final String oldName){
        final EditText nameInput = new EditText(getActivity());
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.dia_title_rename)
            .setView(nameInput)
            .setNegativeButton(R.string.dia_bt_cancel,null)
            .setPositiveButton(R.string.dia_bt_ok, null)
            .create();
        // show must come first: the positive button exists only once the dialog is shown, and
        // getButton would return null before that.
        dialog.show();
        // Replace the default handler so the dialog stays open on a name clash
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new RenameConfirmListener(this,nameInput,oldName,dialog));
        // Set before requestFocus so the focus gain below triggers it and raises the keyboard.
        nameInput.setOnFocusChangeListener(new RenameFocusListener(this,dialog));
        // Prefilled with the old name; confirming it unchanged just closes the dialog.
        nameInput.setText(oldName);
        nameInput.requestFocus();
    }

    private void notifyActivityChanged(){
        // Activities that do not implement ListRefreshListener get no notice.
        if(getActivity() instanceof ListRefreshListener){
            ((ListRefreshListener)getActivity()).refreshList();
        }
    }
}
