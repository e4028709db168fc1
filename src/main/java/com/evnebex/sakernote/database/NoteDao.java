/*
 * Gives the rest of the app one method per query or update on the mynote and myfolder tables that
 * NoteDbHelper creates. Every method gets a database from the helper into the shared db field,
 * runs its statements, and closes its cursor and then the database before returning normally.
 * Notes refer to folders only by name. The folder column may also hold names with no myfolder row,
 * such as '垃圾桶' or '默认'. Moves copy the old folder into last_folder so the restore methods can put
 * it back. Folder lists are always read in folder_sort order.
 */
package com.evnebex.sakernote.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.model.NoteEntry;

import java.util.ArrayList;

public class NoteDao {
    Context mContext;
    /**
     * Reassigned at the start of every method and closed at its end, so between calls it holds a
     * closed database.
     */
    SQLiteDatabase db;
    NoteDbHelper helper;

    /**
     * Only builds the helper; SQLiteOpenHelper opens or creates the database file at the first
     * getWritableDatabase call.
     */
    public NoteDao(Context context) {
        mContext = context;
        helper = new NoteDbHelper(mContext);

    }

    /**
     * Reads only folder, mark, top and type. The id must
     * exist: with no row, moveToFirst returns false and the column reads throw.
     */
    public NoteDetail getNote(int id) {
        db = helper.getWritableDatabase();
        Cursor c = db.rawQuery("select folder,mark,top,type from mynote where id=" + id, null);
        c.moveToFirst();
        NoteDetail note = new NoteDetail();
        note.setFolder(c.getString(c.getColumnIndex("folder")));
        note.setMark(c.getInt(c.getColumnIndex("mark")));
        note.setTop(c.getInt(c.getColumnIndex("top")));
        note.setType(c.getInt(c.getColumnIndex("type")));
        c.close();
        db.close();
        return note;
    }

    /**
     * With no projection, indexes 0, 1 and 2 are folder_name, note_count and folder_sort, in the
     * column order NoteDbHelper.onCreate declares; every positional read on myfolder in this class
     * depends on that order.
     */
    public ArrayList getFolders() {
        ArrayList folders = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        NoteEntry noteEntry;
        while (cursor.moveToNext()) {
            noteEntry = new NoteEntry();
            noteEntry.setName(cursor.getString(0));
            // note_count is a text column; it is read as an int and turned back into a string, so
            // a stored "7" comes out as "7".
            noteEntry.setNoteCount(String.valueOf(cursor.getInt(1)));
            noteEntry.setSort(cursor.getInt(2));
            folders.add(noteEntry);
        }
        cursor.close();
        db.close();
        return folders;
    }

    /**
     * Builds the drawer as the two built-in entries, then one entry per folder row, then six
     * action entries, so the list has 8 + n items for n folders. Levels tell the entries apart:
     * '所有' is 1, '默认' is 2, folders are 0 and the actions run from 4 to 9.
     */
    public ArrayList getAllDrawerItems(int noteCount, int defaultNoteCount) {
        ArrayList drawerItems = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        NoteEntry noteEntry;
        String titleName[] = {"所有", "默认"};
        int iconName[] = {R.drawable.all_1, R.drawable.inbox_1};
        // The built-in entries take their counts from the arguments because they have no myfolder
        // row to read a count from.
        int noteStat[] = {noteCount, defaultNoteCount};
        for (int i = 0; i < titleName.length; i++) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(iconName[i]);
            noteEntry.setName(titleName[i]);
            noteEntry.setNoteCount(String.valueOf(noteStat[i]));
            // i + 1 gives each built-in entry its own level, 1 and 2.
            noteEntry.setLevel(i + 1);
            drawerItems.add(noteEntry);
        }
        while (cursor.moveToNext()) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(R.drawable.folder_1);
            noteEntry.setName(cursor.getString(0));
            noteEntry.setNoteCount(String.valueOf(cursor.getInt(1)));
            noteEntry.setSort(cursor.getInt(2));
            noteEntry.setLevel(0);
            drawerItems.add(noteEntry);
        }
        String actionTitles[] = {"标记的", "私密的", "垃圾桶", "编辑分类", "备份", "恢复"};
        int actionIcons[] = {R.drawable.marked_2, R.drawable.follock, R.drawable.trash_2, R.drawable.edit_1, R.drawable.backup_2, R.drawable.restore_1};
        for (int i = 0; i < actionTitles.length; i++) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(actionIcons[i]);
            noteEntry.setName(actionTitles[i]);
            // Action entries show no count, so an empty string is set instead of a number.
            noteEntry.setNoteCount("");
            // i + 4 gives the six actions the levels 4 through 9 in array order, e.g. '垃圾桶' at
            // index 2 gets 6.
            noteEntry.setLevel(i + 4);
            drawerItems.add(noteEntry);
        }
        cursor.close();
        db.close();
        return drawerItems;
    }

    /**
     * Returns "默认" followed by folder names in folder_sort order, with every entry equal to
     * excluded removed. Passing "默认" removes the built-in entry too.
     */
    public ArrayList getFolderNamesExcept(String excluded) {
        int count;
        ArrayList folderNames = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        folderNames.add("默认");
        while (cursor.moveToNext()) {
            folderNames.add(cursor.getString(0));
        }
        count = folderNames.size();
        for (int i = 0; i < count; i++) {
            if (folderNames.get(i).equals(excluded)) {
                // After a removal the next element shifts into slot i, so count and i both step
                // back to check it again. Example: ["默认","x","x"] with excluded "x": at i=1 the
                // first "x" goes, i drops to 0, then i=1 finds and removes the second.
                folderNames.remove(i);
                count--;
                i--;
            }

        }

        cursor.close();
        db.close();

        return folderNames;
    }

    /**
     * where and whereArgs form a selection with ? placeholders; orderby is used verbatim as the
     * ORDER BY clause.
     */
    public ArrayList queryNotes(String where, String whereArgs[], String orderby) {
        NoteDetail tempnote;
        ArrayList notes = new ArrayList<>();
        db = helper.getWritableDatabase();
        // The projection leaves out content, folder, last_folder, create_time and modify_time, so
        // those fields stay unset on the returned notes. SQLite can still order by those columns,
        // as the sort strings in NoteManager do with create_time.
        Cursor cursor = db.query("mynote", new String[]{"id", "title", "pre_content", "create_date", "create_hms", "modify_date", "modify_hms", "mark", "top", "type", "annex"}, where, whereArgs, null, null, orderby);
        while (cursor.moveToNext()) {
            tempnote = new NoteDetail();
            tempnote.setId(cursor.getInt(cursor.getColumnIndex("id")));
            tempnote.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            tempnote.setPreContent(cursor.getString(cursor.getColumnIndex("pre_content")));
            tempnote.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
            tempnote.setCreateHms(cursor.getString(cursor.getColumnIndex("create_hms")));
            tempnote.setModifyDate(cursor.getString(cursor.getColumnIndex("modify_date")));
            tempnote.setModifyHms(cursor.getString(cursor.getColumnIndex("modify_hms")));
            tempnote.setMark(cursor.getInt(cursor.getColumnIndex("mark")));
            tempnote.setTop(cursor.getInt(cursor.getColumnIndex("top")));
            tempnote.setType(cursor.getInt(cursor.getColumnIndex("type")));
            tempnote.setAnnex(cursor.getInt(cursor.getColumnIndex("annex")));

            notes.add(tempnote);
        }
        cursor.close();
        db.close();

        return notes;
    }

    public void updateFolderSort(int index, String name) {
        db = helper.getWritableDatabase();
        // Matches by name, so every myfolder row with that name gets the same folder_sort value.
        db.execSQL("update myfolder set folder_sort=? where folder_name=?", new Object[]{index, name});
        db.close();
    }

    public void insertFolder(NoteEntry noteEntry) {
        db = helper.getWritableDatabase();
        // The visible column is not given a value, so SQLite stores NULL there.
        db.execSQL("insert into myfolder(folder_name,note_count,folder_sort)values(?,?,?)", new Object[]{noteEntry.getName(), noteEntry.getNoteCount(), noteEntry.getSort()});
        db.close();
    }

    public void insertNote(NoteDetail noteDetail) {
        db = helper.getWritableDatabase();
        // id is left out so the autoincrement key assigns it; getMaxNoteId can read it back
        // afterwards.
        db.execSQL("insert into mynote(title,content,pre_content,create_time,create_date,create_hms,modify_time,modify_date,modify_hms,folder,last_folder,mark,top,type,annex)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{noteDetail.getTitle(), noteDetail.getContent(), noteDetail.getPreContent(), noteDetail.getCreateTime(), noteDetail.getCreateDate(), noteDetail.getCreateHms(), noteDetail.getModifyTime(), noteDetail.getModifyDate(), noteDetail.getModifyHms(), noteDetail.getFolder(), noteDetail.getLastFolder(), noteDetail.getMark(), noteDetail.getTop(), noteDetail.getType(), noteDetail.getAnnex()});
        db.close();
    }

    public void moveNote(String folderName, int noteId) {
        db = helper.getWritableDatabase();
        // SQLite evaluates the SET expressions against the row as it was before the update, so
        // last_folder takes the old folder. Example: a note in "A" moved to '垃圾桶' ends with folder
        // '垃圾桶' and last_folder "A", and restoreNote sends it back to "A".
        db.execSQL("update mynote set last_folder = folder,folder = ? where id =?", new Object[]{folderName, noteId});
        db.close();
    }

    public void moveFolderNotes(String folderName, String folderNameOld) {
        db = helper.getWritableDatabase();
        // Moves every note of the old folder and leaves last_folder untouched.
        db.execSQL("update mynote set folder=? where folder=?", new Object[]{folderName, folderNameOld});
        db.close();
    }

    public void moveNotes(String folderName, ArrayList noteIdArray) {
        db = helper.getWritableDatabase();
        // Each id runs as its own statement with no enclosing transaction, so an exception partway
        // leaves the earlier moves applied.
        for (int i = 0; i < noteIdArray.size(); i++) {
            // private notes (type 2) are left where they are
            db.execSQL("update mynote set last_folder = folder,folder = ? where id =? and type!=2", new Object[]{folderName, noteIdArray.get(i)});
        }
        db.close();
    }

    public void restoreNotes(ArrayList noteIdArray) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < noteIdArray.size(); i++) {
            // Copies last_folder back into folder and leaves last_folder as it was; a note whose
            // last_folder is NULL ends with a NULL folder.
            db.execSQL("update mynote set folder=last_folder where id =?", new Object[]{noteIdArray.get(i)});
        }
        db.close();
    }

    public NoteDetail getNoteDetail(int noteId) {
        db = helper.getWritableDatabase();
        // Unlike getNote, this reads content and the time columns too, but id, create_date,
        // create_hms and last_folder are never set on the result.
        Cursor c = db.rawQuery("select * from mynote where id=" + noteId, null);
        c.moveToFirst();
        NoteDetail note = new NoteDetail();

        note.setTitle(c.getString(c.getColumnIndex("title")));
        note.setContent(c.getString(c.getColumnIndex("content")));
        note.setPreContent(c.getString(c.getColumnIndex("pre_content")));
        note.setCreateTime(c.getString(c.getColumnIndex("create_time")));
        note.setModifyTime(c.getString(c.getColumnIndex("modify_time")));
        note.setModifyDate(c.getString(c.getColumnIndex("modify_date")));
        note.setModifyHms(c.getString(c.getColumnIndex("modify_hms")));
        note.setFolder(c.getString(c.getColumnIndex("folder")));
        note.setMark(c.getInt(c.getColumnIndex("mark")));
        note.setTop(c.getInt(c.getColumnIndex("top")));
        note.setType(c.getInt(c.getColumnIndex("type")));
        note.setAnnex(c.getInt(c.getColumnIndex("annex")));
        c.close();
        db.close();
        return note;
    }

    public Boolean folderExists(String foldername) {
        db = helper.getWritableDatabase();
        // Counts matching rows, so duplicate folder names still give true.
        Cursor cursor = db.rawQuery("select * from myfolder where folder_name=?", new String[]{foldername});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only myfolder rows are listed; '默认' is not added here, unlike getFolderNamesWithDefault.
     */
    public ArrayList getFolderNames() {
        ArrayList folderNames = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        while (cursor.moveToNext()) {
            folderNames.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return folderNames;
    }

    /**
     * Holds the same layout as getAllDrawerItems but with only two actions, so the list has 4 + n
     * items. The levels differ: built-in and action entries are 0 and folders are 1.
     */
    public ArrayList getDrawerItems(int noteCount, int defaultNoteCount) {
        ArrayList drawerItems = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        NoteEntry noteEntry;
        String titleName[] = {"所有", "默认"};
        int iconName[] = {R.drawable.all_1, R.drawable.inbox_1};
        int noteStat[] = {noteCount, defaultNoteCount};
        for (int i = 0; i < titleName.length; i++) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(iconName[i]);
            noteEntry.setName(titleName[i]);
            noteEntry.setNoteCount(String.valueOf(noteStat[i]));
            noteEntry.setLevel(0);
            drawerItems.add(noteEntry);
        }
        while (cursor.moveToNext()) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(R.drawable.folder_1);
            noteEntry.setName(cursor.getString(0));
            noteEntry.setNoteCount(String.valueOf(cursor.getInt(1)));
            noteEntry.setSort(cursor.getInt(2));
            noteEntry.setLevel(1);
            drawerItems.add(noteEntry);
        }
        String actionTitles[] = {"标记的", "垃圾桶"};
        int actionIcons[] = {R.drawable.marked_2, R.drawable.trash_2};
        for (int i = 0; i < actionTitles.length; i++) {
            noteEntry = new NoteEntry();
            noteEntry.setIcon(actionIcons[i]);
            noteEntry.setName(actionTitles[i]);
            noteEntry.setNoteCount("");
            noteEntry.setLevel(0);
            drawerItems.add(noteEntry);
        }
        cursor.close();
        db.close();
        return drawerItems;
    }

    public void updateNoteCount(int count, String folderName) {
        db = helper.getWritableDatabase();
        // note_count is stored as given and is not computed from mynote, so the caller must pass a
        // figure such as countNotesInFolder returns.
        db.execSQL("update myfolder set note_count=? where folder_name=?", new Object[]{count, folderName});
        db.close();
    }

    public void updateNote(NoteDetail noteDetail) {
        db = helper.getWritableDatabase();
        // Every listed column is overwritten, so the NoteDetail must carry its current folder and
        // last_folder, or the note moves. The create columns are not touched, and the note is
        // matched by getId.
        db.execSQL("update mynote set title=?,content=?,pre_content=?,modify_time=?,modify_date=?,modify_hms=?,folder=?,last_folder=?,mark=?,top=?,type=?,annex=? where id=?", new Object[]{noteDetail.getTitle(), noteDetail.getContent(), noteDetail.getPreContent(), noteDetail.getModifyTime(), noteDetail.getModifyDate(), noteDetail.getModifyHms(), noteDetail.getFolder(), noteDetail.getLastFolder(), noteDetail.getMark(), noteDetail.getTop(), noteDetail.getType(), noteDetail.getAnnex(), noteDetail.getId()});
        db.close();
    }

    public void renameFolder(String newName, String oldName) {
        db = helper.getWritableDatabase();
        // The folder row and its notes are renamed in two separate statements; last_folder values
        // that hold the old name are not changed.
        db.execSQL("update myfolder set folder_name=? where folder_name=?", new Object[]{newName, oldName});
        db.execSQL("update mynote set folder=? where folder=?", new Object[]{newName, oldName});
        db.close();
    }

    public void deleteNotes(ArrayList noteIdArray) {
        db = helper.getWritableDatabase();
        // Each id is deleted by its own statement; ids with no row are simply matched by none.
        for (int i = 0; i < noteIdArray.size(); i++) {
            db.execSQL("delete from mynote where id =?", new Object[]{noteIdArray.get(i)});
        }
        db.close();
    }

    public Boolean hasNotesInFolder(String foldername) {
        db = helper.getWritableDatabase();
        // Checks the exact folder name only, so notes in '垃圾桶' whose last_folder is this folder do
        // not count.
        Cursor cursor = db.rawQuery("select * from mynote where folder=?", new String[]{foldername});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String buildNotesTextWithTitle(ArrayList noteIdArray) {
        db = helper.getWritableDatabase();
        StringBuilder shareContent = new StringBuilder();
        for (int i = 0; i < noteIdArray.size(); i++) {
            // Each id must exist: with no row, moveToFirst returns false and the column reads
            // throw.
            Cursor c = db.rawQuery("select title,content from mynote where id =" + noteIdArray.get(i), null);
            c.moveToFirst();
            // Each note adds 《title》, a blank line, its content and another blank line. Example:
            // notes "A"/"x" and "B"/"y" give "《A》\n\nx\n\n《B》\n\ny\n\n".
            shareContent = shareContent.append("《").append(c.getString(c.getColumnIndex("title"))).append("》").append("\n\n").append(c.getString(c.getColumnIndex("content"))).append("\n\n");
            c.close();
        }
        db.close();
        return shareContent.toString();
    }

    /**
     * Gives the same list as getFolderNamesExcept with nothing removed.
     */
    public ArrayList getFolderNamesWithDefault() {
        ArrayList folderNames = new ArrayList<>();
        db = helper.getWritableDatabase();
        Cursor cursor = db.query("myfolder", null, null, null, null, null, "folder_sort");
        folderNames.add("默认");
        while (cursor.moveToNext()) {
            folderNames.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return folderNames;
    }

    public void restoreNote(int noteId) {
        db = helper.getWritableDatabase();
        // The same update as restoreNotes, for one id.
        db.execSQL("update mynote set folder=last_folder where id =?", new Object[]{noteId});
        db.close();
    }

    public void setNoteTop(int top, int noteId) {
        db = helper.getWritableDatabase();
        db.execSQL("update mynote set top=? where id=?", new Object[]{top, noteId});
        db.close();
    }

    public int getMaxNoteId() {
        db = helper.getWritableDatabase();
        // MAX is an aggregate, so the result has one row even on an empty table and moveToFirst
        // succeeds.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM mynote", null);
        cursor.moveToFirst();
        int maxValue = cursor.getInt(0);
        cursor.close();
        db.close();
        return maxValue;
    }

    public String buildNotesContent(ArrayList noteIdArray) {
        db = helper.getWritableDatabase();
        StringBuilder shareContent = new StringBuilder();

        for (int i = 0; i < noteIdArray.size(); i++) {
            Cursor c = db.rawQuery("select content from mynote where id =" + noteIdArray.get(i), null);
            c.moveToFirst();
            // Each note adds its content and a blank line, in the order of the list, without
            // titles.
            shareContent = shareContent.append(c.getString(c.getColumnIndex("content"))).append("\n\n");
            c.close();
        }
        db.close();

        return shareContent.toString();
    }

    public void deleteNote(int noteId) {
        db = helper.getWritableDatabase();
        db.execSQL("delete from mynote where id =?", new Object[]{noteId});
        db.close();
    }

    public void setNoteMark(int mark, int noteId) {
        db = helper.getWritableDatabase();
        db.execSQL("update mynote set mark=? where id=?", new Object[]{mark, noteId});
        db.close();
    }

    public void deleteFolder(String foldername) {
        db = helper.getWritableDatabase();
        // Only the myfolder row goes; notes keep this name in folder and last_folder.
        db.execSQL("delete from myfolder where folder_name=?", new Object[]{foldername});
        db.close();
    }

    public void emptyTrash() {
        db = helper.getWritableDatabase();
        // Rows are deleted for good, not moved, so restore cannot bring them back.
        db.execSQL("delete from mynote where folder='垃圾桶'");
        db.close();
    }

    public void moveFolderToTrash(String foldername) {
        db = helper.getWritableDatabase();
        // last_folder is set to '默认' rather than the folder name, so a later restore puts these
        // notes in '默认'.
        db.execSQL("update mynote set folder='垃圾桶',last_folder='默认' where folder=?", new Object[]{foldername});
        db.close();
    }

    public int countNotesNotInTrash() {
        db = helper.getWritableDatabase();
        // In SQL, folder!='垃圾桶' is not true for a NULL folder, so notes with NULL folder are not
        // counted.
        Cursor cursor = db.rawQuery("select id from mynote where folder!='垃圾桶'", null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public int countNotesInFolder(String foldername) {
        db = helper.getWritableDatabase();
        // Counts exact matches, with the same rules as hasNotesInFolder.
        Cursor cursor = db.rawQuery("select id from mynote where folder=?", new String[]{foldername});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

}
