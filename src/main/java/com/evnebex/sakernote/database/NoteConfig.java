package com.evnebex.sakernote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evnebex.sakernote.gui.adapter.BaseItemAdapter;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder operations for the fragments and dialogs, over NoteDao. Folder counts are recounted
 * from mynote whenever folders are read.
 */
public class NoteConfig {
    /** Names the drawer and NoteManager already use: a folder may not take them. */
    private static final List<String> RESERVED = Arrays.asList("所有", "默认", "标记的", "私密的", "垃圾桶");

    private final NoteDao noteDao;

    public NoteConfig(Context context) {
        noteDao = new NoteDao(context);
    }

    /** Folder NoteEntry items in folder_sort order, code holding the note count. */
    public ArrayList getFolders() {
        recountFolders();
        return noteDao.getFolders();
    }

    /** The full drawer list; "所有" counts every note outside the trash. */
    public ArrayList getDrawerItems() {
        recountFolders();
        return noteDao.getAllDrawerItems(noteDao.countNotesNotInTrash(), noteDao.countNotesInFolder("默认"));
    }

    /** "默认" and every folder except name, in drawer order. */
    @SuppressWarnings("unchecked")
    public ArrayList<String> getMoveTargets(String name) {
        return noteDao.getFolderNamesExcept(name);
    }

    /** True for a blank name, a reserved name, or the name of an existing folder. */
    public boolean isFolderNameTaken(String name) {
        String trimmed = name == null ? "" : name.trim();
        return trimmed.length() == 0 || RESERVED.contains(trimmed) || noteDao.folderExists(trimmed);
    }

    public boolean folderExists(String name) {
        return isFolderNameTaken(name);
    }

    public boolean exists(String name) {
        return isFolderNameTaken(name);
    }

    public boolean hasNotes(String name) {
        return noteDao.hasNotesInFolder(name);
    }

    public void addFolder(NoteEntry folder) {
        noteDao.insertFolder(folder);
    }

    /** The folder's notes, and trashed notes that came from it, follow the new name. */
    public void renameFolder(String newName, String oldName) {
        noteDao.renameFolder(newName, oldName);
        moveLastFolder(newName, oldName);
    }

    /** Its notes go to the trash (restoring them puts them in "默认"), then the folder goes. */
    public void deleteFolder(String name) {
        noteDao.moveFolderToTrash(name);
        deleteEmptyFolder(name);
    }

    public void deleteEmptyFolder(String name) {
        noteDao.deleteFolder(name);
        moveLastFolder("默认", name);
    }

    /** Moves source's notes into target and removes source. */
    public void combineFolders(String target, String source) {
        noteDao.moveFolderNotes(target, source);
        noteDao.deleteFolder(source);
        moveLastFolder(target, source);
    }

    /** Stores the adapter's order of folders as their folder_sort. */
    public void saveFolderOrder(BaseItemAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            noteDao.updateFolderSort(i, ((NoteEntry) adapter.getItem(i)).getName());
        }
    }

    private void recountFolders() {
        for (Object name : noteDao.getFolderNames()) {
            noteDao.updateNoteCount(noteDao.countNotesInFolder((String) name), (String) name);
        }
    }

    /** Trashed notes restore to last_folder: keep it pointing at a folder that exists. */
    private void moveLastFolder(String to, String from) {
        SQLiteDatabase db = noteDao.helper.getWritableDatabase();
        db.execSQL("update mynote set last_folder=? where last_folder=?", new Object[]{to, from});
        db.close();
    }
}
