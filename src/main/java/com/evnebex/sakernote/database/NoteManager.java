/*
 * Sits between the screens and NoteDao. It turns the current folder name and sort order into
 * queries, wraps per-note changes, and sends note text to other apps or the clipboard.
 * currentFolder and sortOrder are static, so every instance reads and writes the same values. The
 * folderNames cache is filled only by getFolderNamesArray. It must run before indexOfFolder,
 * indexOfCurrentFolder or indexOfNoteFolder; while the cache is null, as after reset, those calls
 * throw.
 */
package com.evnebex.sakernote.database;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.model.NoteDetail;

import java.util.ArrayList;

public class NoteManager {
    private Context mContext;
    private NoteDao noteDao;

    /**
     * Holds either a real folder name or one of the drawer names '所有', '标记的' and '私密的' that
     * getNotesForCurrentFolder handles as filters.
     */
    public static String currentFolder = "默认";
    /**
     * Passed straight to queryNotes as the ORDER BY clause; getSortOrderIndex recognizes four
     * values of it.
     */
    public static String sortOrder = "top desc,create_time desc";
    public ArrayList folderNames=null;

    public NoteManager(Context context) {
        mContext = context;
        noteDao = new NoteDao(mContext);
    }

    /**
     * Names with no folder of their own become filters that exclude '垃圾桶'. Any other name, '垃圾桶'
     * included, lists only notes whose folder equals it.
     */
    public ArrayList getNotesForCurrentFolder(){
        ArrayList notes;
        switch (currentFolder) {
            case "所有":
                notes = noteDao.queryNotes("folder!=?", new String[]{"垃圾桶"}, sortOrder);
                break;
            case "标记的":
                notes = noteDao.queryNotes("folder!=? and mark!=0", new String[]{"垃圾桶"}, sortOrder);
                break;
            case "私密的":
                notes = noteDao.queryNotes("folder!=? and type==2", new String[]{"垃圾桶"}, sortOrder);
                break;
            default:
                notes = noteDao.queryNotes("folder=?", new String[]{currentFolder}, sortOrder);
        }
        return notes;
    }

    public ArrayList searchNotes(String keyword) {
        ArrayList notes;
        // The keyword is wrapped as "%keyword%" for LIKE, so "ab" matches any title or content
        // containing ab; a % or _ inside the keyword still acts as a wildcard.
        String pattern = "%" + keyword + "%";
        // In '垃圾桶' the search covers only trashed notes; anywhere else it covers every note
        // outside it.
        if (!currentFolder.equals("垃圾桶"))
            notes = noteDao.queryNotes("folder!=? and (content like ? or title like ?)", new String[]{"垃圾桶", pattern, pattern}, sortOrder);
        else
             notes = noteDao.queryNotes("folder=? and (content like ? or title like ?)", new String[]{"垃圾桶", pattern, pattern}, sortOrder);
        return notes;
    }

    public void moveNoteToTrash(int noteId) {
        // Type 2 notes are never trashed, matching NoteDao.moveNotes.
        if(getNote(noteId).getType()!=2)
            noteDao.moveNote("垃圾桶",noteId);
    }

    public void saveNote(NoteDetail note) {
        noteDao.insertNote(note);
    }

    public void moveNotesToFolder(String folder,ArrayList selectedNoteIds) {
        noteDao.moveNotes(folder, selectedNoteIds);
    }

    public void shareText(String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String text = "";
        // An empty title sends the content alone; otherwise the title is put in 《》 with a blank
        // line before the content.
        if (!title.equals("")) {
            text = "《" + title + "》\n\n" + content;
        } else
            text = content;

        intent.putExtra(Intent.EXTRA_TEXT, text);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(Intent.createChooser(intent,mContext.getString(R.string.share_to_other_app)));
    }

    public void moveNoteToFolder(String folder, int noteId) {
        noteDao.moveNote(folder, noteId);
    }

    public void trashNotes( ArrayList selectedNoteIds) {
        noteDao.moveNotes("垃圾桶", selectedNoteIds);
    }

    public void shareNotes(ArrayList selectedNoteIds, boolean withoutTitles) {
        String content;
        // Locking on mContext makes callers sharing that Context build their text one at a time.
        synchronized (mContext) {
            if (withoutTitles)
                content = noteDao.buildNotesContent(selectedNoteIds);
            else
                content = noteDao.buildNotesTextWithTitle(selectedNoteIds);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(Intent.createChooser(intent,mContext.getString(R.string.share_to_other_app)));
    }

    public int getMaxNoteId() {
        return noteDao.getMaxNoteId();
    }

    public int indexOfFolder(String folder) {
        for (int i = 0; i < folderNames.size(); i++) {
            if (folder.equals(folderNames.get(i))) return i;
        }
        // -1 means the name is not in the cached list.
        return -1;
    }

    public void restoreNote(int noteId) {
        noteDao.restoreNote(noteId);
    }

    public void restoreNotes(ArrayList selectedNoteIds) {
        noteDao.restoreNotes(selectedNoteIds);
    }

    public void copyNotes(ArrayList selectedNoteIds, boolean withoutTitles) {
        String content;
        synchronized (mContext) {
            if (withoutTitles)
                content = noteDao.buildNotesContent(selectedNoteIds);
            else
                content = noteDao.buildNotesTextWithTitle(selectedNoteIds);
        }
        ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is the shared text.
        ClipData clip = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clip);
    }

    public void copyToClipboard(String title, String text) {
       ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!title.equals("")) {
            text = "《" + title + "》\n\n" + text;
        }
        ClipData clip = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clip);
    }

    public void updateNote(NoteDetail note) {
        noteDao.updateNote(note);
    }

    public void emptyTrash() {
        noteDao.emptyTrash();
    }

    public void toggleNoteMark(int noteId) {
        NoteDetail note = noteDao.getNote(noteId);
        // Any nonzero mark counts as marked, so 0 becomes 1 and 1 or 3 both become 0.
        switch (note.getMark()) {
            case 0:
                noteDao.setNoteMark(1, noteId);
                break;
            default:
                noteDao.setNoteMark(0, noteId);
                break;
        }
    }

    public void deleteNotes(ArrayList selectedNoteIds) {
        noteDao.deleteNotes(selectedNoteIds);
    }

    /**
     * Drops the folder names cached by getFolderNamesArray.
     */
    public void reset() {
        folderNames = null;
    }

    public ArrayList getFolderNames() {
        return noteDao.getFolderNamesWithDefault();
    }

    public void toggleNoteTop(int noteId) {
        NoteDetail note = noteDao.getNote(noteId);
        switch (note.getTop()) {
            case 0:
                noteDao.setNoteTop(1, noteId);
                break;
            default:
                noteDao.setNoteTop(0, noteId);
                break;
        }
    }

    public void deleteNote(int noteId) {
        noteDao.deleteNote(noteId);
    }

    public CharSequence[] getFolderNamesArray() {
        folderNames=getFolderNames();
        // Refreshes the cache that the index methods search, so positions returned by those
        // methods match this array.
        return (CharSequence[])folderNames.toArray(new CharSequence[folderNames.size()]);
    }

    public int indexOfCurrentFolder() {
        for (int i = 0; i < folderNames.size(); i++) {
            if (currentFolder.equals(folderNames.get(i))) return i;
        }
        return -1;
    }

    /**
     * Returns the type column, as getNote reads it.
     */
    public int getNoteType(int noteId) {
       NoteDetail note = noteDao.getNote(noteId);
        return note.getType();
    }

    public String[] getSortItems() {
        return mContext.getResources().getStringArray(R.array.sort_items);
    }

    /**
     * Runs the same delete as deleteNote.
     */
    public void purgeNote(int noteId) {
        noteDao.deleteNote(noteId);
    }

    public int getSortOrderIndex() {
        int sortIndex=0;
        switch(sortOrder) {
            case "top desc,create_time desc":
                sortIndex=0;
                break;
            case "top desc,create_time":
                sortIndex=1;
                break;
            case "top desc,modify_time desc":
                sortIndex=2;
                break;
            case "top desc,modify_time":
                sortIndex=3;
                break;
        }
        return sortIndex;
    }

    public int indexOfNoteFolder(int noteId) {
        NoteDetail note = noteDao.getNote(noteId);
        String folder = note.getFolder();
        // The cache holds '默认' and myfolder names, so a note in '垃圾桶' gives -1 unless a folder row
        // has that name.
        for (int i = 0; i < folderNames.size(); i++) {
            if (folder.equals(folderNames.get(i))) return i;
        }
        return -1;
    }

    public NoteDetail getNote(int noteId) {
        // Uses getNoteDetail, so id is not set on the result.
        return noteDao.getNoteDetail(noteId);
    }

    public String[] getShareItems() {
        return mContext.getResources().getStringArray(R.array.share_items);
    }
}
