/*
 * Wraps one NoteDao with the folder-level operations the UI calls. Every read of folders first
 * runs recountFolders, which writes each folder's current note count into its row, so the counts
 * returned are fresh. Deleting and combining both work in two steps: the notes move first, then
 * the folder row is removed.
 */
package com.evnebex.sakernote.database;

import android.content.Context;

import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

/**
 * Folder operations for the fragments and dialogs, over NoteDao. Folder counts are recounted
 * from mynote whenever folders are read.
 */
public class NoteConfig {
    private final NoteDao noteDao;

    public NoteConfig(Context context) {
        noteDao = new NoteDao(context);
    }

    /** Folder NoteEntry items in folder_sort order, code holding the note count. */
    public ArrayList getFolders() {
        // Recounting must come before the read, or the returned code values are stale.
        recountFolders();
        return noteDao.getFolders();
    }

    /** The full drawer list; "所有" counts every note outside the trash. */
    public ArrayList getDrawerItems() {
        recountFolders();
        // Both totals are counted at call time and passed to the DAO; recountFolders only covers
        // the names getFolderNames returns.
        return noteDao.getAllDrawerItems(noteDao.countNotesNotInTrash(), noteDao.countNotesInFolder("默认"));
    }

    /** "默认" and every folder except name, in drawer order. */
    public ArrayList<String> getMoveTargets(String name) {
        return noteDao.getFolderNamesExcept(name);
    }

    /** True when name is "默认" or the name of a folder. */
    public boolean folderExists(String name) {
        return noteDao.getFolderNamesWithDefault().contains(name);
    }

    /**
     * Gives the same result as folderExists.
     */
    public boolean exists(String name) {
        return folderExists(name);
    }

    public boolean isFolderNameTaken(String name) {
        return folderExists(name);
    }

    public boolean hasNotes(String name) {
        return noteDao.hasNotesInFolder(name);
    }

    public void addFolder(NoteEntry folder) {
        noteDao.insertFolder(folder);
    }

    public void renameFolder(String newName, String oldName) {
        noteDao.renameFolder(newName, oldName);
    }

    /** Its notes go to the trash, then the folder goes. */
    public void deleteFolder(String name) {
        // The order matters: moving the notes first means none is left in a folder that no longer
        // exists.
        noteDao.moveFolderToTrash(name);
        noteDao.deleteFolder(name);
    }

    public void deleteEmptyFolder(String name) {
        noteDao.deleteFolder(name);
    }

    /** Moves source's notes into target and removes source. */
    public void combineFolders(String target, String source) {
        // Notes move before source is deleted, for the same reason as in deleteFolder.
        noteDao.moveFolderNotes(target, source);
        noteDao.deleteFolder(source);
    }

    /** Stores the adapter's order of folders as their folder_sort. */
    public void saveFolderOrder(BaseItemAdapter adapter) {
        // Position i becomes folder_sort i, so the first row gets 0. Every row is cast to
        // NoteEntry, so the adapter must hold only folder entries.
        for (int i = 0; i < adapter.getCount(); i++) {
            noteDao.updateFolderSort(i, ((NoteEntry) adapter.getItem(i)).getName());
        }
    }

    /**
     * Costs one count query and one update per folder. Three folders, for example, take six DAO
     * calls.
     */
    private void recountFolders() {
        for (Object name : noteDao.getFolderNames()) {
            noteDao.updateNoteCount(noteDao.countNotesInFolder((String) name), (String) name);
        }
    }
}
