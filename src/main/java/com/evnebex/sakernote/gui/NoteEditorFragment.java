/*
 * Creates a new note. initDefaults picks the folder, mark, lock state and creation time from
 * NoteManager.currentFolder, and initViews fills the editor, using shared text when USE_TYPE is 2.
 * Each onPause calls autoSave: the first save with a non-empty title or body inserts a row and
 * records its id, later saves update that row, and emptying both fields deletes it. discardNew
 * removes any saved row and sets discarded so the next pause saves nothing. When USE_TYPE is not
 * 0, home and discard also finish the activity.
 */
package com.evnebex.sakernote.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.view.EditorBarToggle;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.util.TextUtil;

public class NoteEditorFragment extends BaseNoteFragment {
    private boolean discarded = false;
    /**
     * Number of saves in this session; 0 means no row exists yet, so the next autoSave inserts
     * instead of updating.
     */
    private int saveCount = 0;
    private int savedNoteId;
    /**
     * Static date and time strings, set once in initDefaults and written into the row only on
     * insert.
     */
    private static String dateText;
    private static String timeText;

    /**
     * 获取输入框、日期、mark和样式信息存入数据库
     */
    private void autoSave(String message) {
        // Removes every run of the full-width space character anywhere in the title, not just at
        // the ends, then trims whitespace from the ends.
        String noteTitle = editorView.getTitle().replaceAll("(　)+", "").trim();
        String noteBody = editorView.getContent();
        String timestamp = TextUtil.formatNow("yyyy.MM.dd HH:mm:ss");
        String validDate = TextUtil.formatNow("yy-MM-dd");
        String validTime = TextUtil.formatNow("HH:mm");
        if (saveCount == 0) {
            // When title and body are both empty, nothing is stored, no toast shows and saveCount
            // stays 0.
            if (!noteTitle.equals("") | !noteBody.equals("")) {
                String noteSum;
                if (noteTitle.equals("")){
                    // A missing title is taken from the body: a 21-character body gives
                    // TextUtil.truncate(body, 15), and a 20-character body gives its first line.
                    if(noteBody.length() >20){
                        noteTitle = TextUtil.truncate(noteBody, 15).replaceAll("(　)+", "").trim();
                    }else{
                        noteTitle = TextUtil.firstLine(noteBody).replaceAll("(　)+", "").trim();
                    }
                }
                // Summary rule: a 61-character body is cut with TextUtil.truncate(body, 55); a
                // body of 60 or fewer characters keeps only its first line.
                if (noteBody.length() > 60) {
                    noteSum = TextUtil.truncate(noteBody, 55);
                } else {
                    noteSum = TextUtil.firstLine(noteBody);
                }
                // folderName is passed for both folder arguments, and the creation time fields
                // come from initDefaults.
                NoteDetail note = new NoteDetail(
                        noteTitle, noteBody, noteSum,
                        createTime, dateText, timeText,
                        timestamp, validDate, validTime,
                        folderName, folderName,
                        editorView.infoView.getMarkFlag(), editorView.infoView.getTopFlag(),
                        lockState, editorView.getMd());
                noteDao.saveNote(note);
                saveCount++;
                // The highest id right after the insert (AUTOINCREMENT) is the new row's id, used by
                // later updates and deletes.
                savedNoteId = noteDao.getMaxNoteId();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!noteTitle.equals("") | !noteBody.equals("")) {
                String noteSum;
                if (noteTitle.equals("")){
                    if(noteBody.length() >20){
                        noteTitle = TextUtil.truncate(noteBody, 15).replaceAll("(　)+", "").trim();
                    }else{
                        noteTitle = TextUtil.firstLine(noteBody).replaceAll("(　)+", "").trim();
                    }
                }
                if (noteBody.length() > 60) {
                    noteSum = TextUtil.truncate(noteBody, 55);
                } else {
                    noteSum = TextUtil.firstLine(noteBody);
                }
                // Updates leave out createTime, dateText and timeText, so those keep their
                // inserted values.
                NoteDetail note = new NoteDetail(savedNoteId,
                        noteTitle, noteBody, noteSum, timestamp, validDate, validTime,
                        folderName, folderName,
                        editorView.infoView.getMarkFlag(), editorView.infoView.getTopFlag(),
                        lockState, editorView.getMd());
                noteDao.updateNote(note);
                saveCount++;
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {
                // Clearing both fields after a save deletes the row and resets saveCount, so a
                // later non-empty pause inserts a new row with a new id.
                noteDao.deleteNote(savedNoteId);
                saveCount = 0;
            }
        }
    }

    /**
     * 设定默认信息
     */
    private void initDefaults() {
        // "标记的" sets initialMark to 1, and "私密的" sets lockState to 2. Those two and "所有" file the note
        // under "默认"; any other folder is used as is.
        switch (NoteManager.currentFolder) {
            case "标记的":
                folderName = titleText = "默认";
                initialMark = 1;
                lockState = 0;
                break;
            case "私密的":
                folderName = titleText = "默认";
                initialMark = 0;
                lockState = 2;
                break;
            case "所有":
                folderName = titleText = "默认";
                initialMark = 0;
                lockState = 0;
                break;
            default:
                folderName = titleText = NoteManager.currentFolder;
                initialMark = 0;
                lockState = 0;
                break;
        }
        // initialTop and loadedMd start at 0; initViews passes them to setNoteInfo and setMd.
        initialTop = loadedMd = 0;
        // modifyTime and createTime hold the same timestamp string.
        modifyTime = createTime = TextUtil.formatNow("yyyy.MM.dd HH:mm:ss");
        // These are captured only once, so a re-insert after the row was deleted still uses the
        // time the editor opened.
        dateText = TextUtil.formatNow("yy-MM-dd");
        timeText = TextUtil.formatNow("HH:mm");
        // Copies the current inputHide, showEditBar and inputHabit values into the OnOpen fields
        // as a snapshot taken when the editor opens.
        inputHideOnOpen = inputHide;
        showEditBarOnOpen = showEditBar;
        inputHabitOnOpen = inputHabit;
    }

    /**
     * 关闭编辑界面
     */
    private void finishIfNotNew() {
        // USE_TYPE 0 keeps the activity open after leaving the editor; any other value, including
        // 2 for shared text, finishes it.
        int saveLocation = getArguments().getInt("USE_TYPE");
        if (saveLocation != 0) {
            getActivity().finish();
        }
    }

    /**
     * 获取外部分享内容
     */
    private String readSharedText() {
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND with a type of exactly "text/plain" yields text; anything else returns
        // null, which initViews then passes to bindContent.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                return intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        return null;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Shared-text launches (USE_TYPE 2) skip the keyboard, the initial focus and the bar mode.
        if (getArguments().getInt("USE_TYPE") != 2) {
            showKeyboard();
            // inputHabit 0 focuses the title and 1 focuses the content; any other value leaves
            // focus unchanged.
            switch (inputHabit) {
                case 0:
                    editorView.focusTitle();
                    break;
                case 1:
                    editorView.focusContent();
                    break;
            }
            editorView.setBarMode(pagerIndex);
        }
        if (getArguments().getInt("USE_TYPE") == 2) {
            editorView.bindContent(readSharedText());
        } else {
            editorView.bindContent("");
        }
        // A new note shows its creation time, with "0" passed where the modify screen passes the
        // text sum.
        editorView.setNoteInfo(createTime, "0", initialMark, initialTop);
        editorView.setMd(loadedMd);
        drawerView = new EditorBarToggle(getActivity(), toolbar, modifyNoteLayout, editorView);
        drawerView.watchKeyboard(editorView);
    }

    /**
     * 不保存新建
     */
    protected void discardNew(String message) {
        hideKeyboard();
        // A row exists only after a non-empty save, so the delete is attempted only then.
        if (saveCount > 0) {
            noteDao.deleteNote(savedNoteId);
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Setting discarded stops onPause from saving this note again.
        discarded = true;
        popBackStack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_new_note, menu);
        lockMenuItem = menu.findItem(R.id.itemNewLock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_note_editor_new, container, false);
        // The pager index must be set before initViews, which passes pagerIndex to setBarMode.
        // initDefaults must also come first, since initViews reads createTime, initialMark,
        // initialTop and loadedMd.
        setPagerIndex(0);
        initDefaults();
        initViews(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, whether it is handled or not.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the editor, then finishes the activity unless USE_TYPE is 0.
                closeEditor();
                finishIfNotNew();
                break;
            case R.id.itemNewCopyFull:
                copyNote();
                break;
            case R.id.itemNewShare:
                showExportOptions();
                break;
            case R.id.itemNewFont:
                showFontSizeBar();
                break;
            case R.id.itemNewPreview:
                togglePage();
                break;
            case R.id.itemNewLock:
                toggleLock();
                break;
            case R.id.itemNewMove:
                showMoveFolderDialog();
                break;
            case R.id.itemNewNotSave:
                // Discard deletes any saved row before the activity may be finished.
                discardNew(getString(R.string.toast_hasForgiveNew));
                finishIfNotNew();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause saves, not only leaving the editor, so sending the app to the background
        // also stores the note; the host is notified in both cases.
        if (!discarded) {
            autoSave(getString(R.string.toast_hasSaveNew));
        }
        notifyHostUpdated();
    }
}
