package com.evnebex.sakernote.gui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.adapter.RecyclerListAdapter;

import java.util.ArrayList;

/**
 * Shows the folder list in a RecyclerView under its own toolbar. onCreateView first builds an
 * empty adapter and an ItemTouchHelper from itemTouchCallback, then binds the toolbar and recycler
 * and attaches both, then starts a thread that fills folders from NoteConfig and posts message 0
 * to handler. The adapter keeps the list it was given in setupAdapter, while loads replace the
 * folders field.
 */
public class FolderListFragment extends BaseFragment {
    private Toolbar toolbar;
    ArrayList folders;
    /**
     * Must be set before the loader thread finishes, because FolderLoadRunnable sends its message
     * here.
     */
    Handler handler;
    /**
     * Must be assigned before onCreateView, since setupAdapter builds the ItemTouchHelper from it.
     */
    public ItemTouchHelper.SimpleCallback itemTouchCallback;
    private RecyclerListAdapter folderAdapter;
    private RecyclerView folderRecycler;
    private ItemTouchHelper itemTouchHelper;

    private void bindViews(View v) {
        //toolbar setup
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        // The host activity must be an AppCompatActivity; after setSupportActionBar, the action
        // bar is this toolbar, which gets an up arrow.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //RecyclerView setup
        folderRecycler = (RecyclerView) v.findViewById(R.id.rv_folder);
        folderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // folderAdapter and itemTouchHelper come from setupAdapter, so that has to run first.
        folderRecycler.setAdapter(folderAdapter);

        itemTouchHelper.attachToRecyclerView(folderRecycler);
    }

    private void loadFoldersAsync() {
        startLoadThread();
    }

    private void setupAdapter() {
        folders = new ArrayList();

        folderAdapter = new RecyclerListAdapter(folders, getActivity());
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);

        // Setup ItemListener
        folderAdapter.setListener(new FolderAdapterListener(this));

    }

    final void loadFolders() {
        // Assigns a new list to the field; the adapter still holds the list created in
        // setupAdapter.
        folders = noteConfig.getFolders();
    }

    void startLoadThread() {
        new Thread(new FolderLoadRunnable(this)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_folder_list, container, false);

        // setupAdapter runs before bindViews because bindViews uses the adapter and touch helper
        // it creates.
        setupAdapter();
        bindViews(v);
        loadFoldersAsync();

        // Lets this fragment take part in the options menu, for example the up arrow enabled in
        // bindViews.
        setHasOptionsMenu(true);
        return v;
    }

}
