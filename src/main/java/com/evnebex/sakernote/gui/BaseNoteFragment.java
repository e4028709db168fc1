/*
 * Gives the note editor fragments their common screen. It has a two-page ViewPager with the editor
 * at index 0 and the rendered preview at index 1, and a toolbar whose title shows the note's
 * folder and opens a move-to-folder dialog. It also has actions for the lock state, font size,
 * copying, exporting and sharing. initViews builds the pager before the toolbar. The state of the
 * open note is kept in static fields, so only one note is tracked at a time, and the listener
 * classes in this package read and write those fields directly.
 */
package com.evnebex.sakernote.gui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.adapter.ViewPagerAdapter;
import com.evnebex.sakernote.gui.view.EditorBarToggle;
import com.evnebex.sakernote.gui.view.NoteEditorView;
import com.evnebex.sakernote.gui.view.NotePreviewView;
import com.evnebex.sakernote.model.NoteDetail;
import com.evnebex.sakernote.util.ExportHelper;

import java.util.ArrayList;

public class BaseNoteFragment extends BaseFragment {
  protected static String folderName;
  protected static int noteId;
  protected static int initialMark;
  protected static int initialTop;
  /**
   * 0 means unlocked and 2 means locked, as toggleLock and refreshLockMenu treat it.
   */
  protected static int lockState;
  protected static int loadedMd;
  protected static int inputHideOnOpen;
  protected static int showEditBarOnOpen;
  protected static int inputHabitOnOpen;
  protected MenuItem lockMenuItem;
  protected NoteDetail note;
  protected Toolbar toolbar;
  protected LinearLayout modifyNoteLayout;
  protected EditorBarToggle drawerView;
  protected ViewPager viewPager;
  protected ViewPagerAdapter pagerAdapter;
  /**
   * Index 0 is the editor page and index 1 is the preview page; PagerPageListener depends on this
   * order.
   */
  protected ArrayList pages;
  protected View editorPage;
  protected NoteEditorView editorView;
  protected View previewPage;
  protected NotePreviewView previewView;
  LayoutInflater inflater;
  protected String draftTitle;
  protected String loadedContent;
  protected String createTime;
  protected String modifyTime;
  protected String modifyHms;
  protected String modifyDate;
  protected String titleText;
  protected TextView titleView;
  protected LinearLayout titleBar;
  protected int pagerIndex;
  /**
   * The preview's scroll offset, saved when leaving the preview and restored on return.
   */
  int scrollPosition;

  public BaseNoteFragment() {
    this.pagerIndex = 0;
    this.scrollPosition = 0;
  }

  protected void setPagerIndex(int index) {
    this.pagerIndex = index;
  }

  protected void initViews(View v) {
    this.initViewPager(v);
    this.modifyNoteLayout = (LinearLayout) v.findViewById(R.id.modify_note_rl);
    this.initToolbar(v);
  }

  protected void loadPreview(String content) {
    // The preview gets the hosting activity's intent data URI along with the content.
    Uri uri = this.getActivity().getIntent().getData();
    this.previewView.setSource(content, uri);
  }

  protected void initToolbar(View v) {
    this.toolbar = (Toolbar) v.findViewById(R.id.toolbar_1);
    this.initTitleBar(v);
    // The folder is shown in titleView, so the toolbar's own title is left blank.
    this.toolbar.setTitle("");
    ((AppCompatActivity)this.getActivity()).setSupportActionBar(this.toolbar);
    ((AppCompatActivity)this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  protected View createEditorPage() {
    this.inflater = LayoutInflater.from(this.getActivity());
    // Inflated without a parent, because the pager places the page through its adapter.
    this.editorPage = this.inflater.inflate(R.layout.view1, null);
    this.editorView = (NoteEditorView) this.editorPage.findViewById(R.id.noteEditorView);
    return this.editorPage;
  }

  protected void initTitleBar(View v) {
    this.titleView = (TextView) v.findViewById(R.id.tb_title);
    // titleText must be set before initViews runs, or the title starts empty.
    this.titleView.setText(this.titleText);
    this.titleBar = (LinearLayout) v.findViewById(R.id.toolbar_title_move);
    this.titleBar.setOnClickListener(new TitleClickListener(this));
  }

  protected View createPreviewPage() {
    this.inflater = LayoutInflater.from(this.getActivity());
    this.previewPage = this.inflater.inflate(R.layout.view2, null);
    this.previewView = (NotePreviewView) this.previewPage.findViewById(R.id.notePreviewView);
    return this.previewPage;
  }

  protected void initViewPager(View v) {
    this.viewPager = (ViewPager) v.findViewById(R.id.noteViewPager);
    this.pages = new ArrayList();
    this.pages.add(this.createEditorPage());
    this.pages.add(this.createPreviewPage());
    this.pagerAdapter = new ViewPagerAdapter(this.pages);
    this.viewPager.setAdapter(this.pagerAdapter);
    // Opens on the preview only when loadedMd is 1 and setPagerIndex(1) was called beforehand. For
    // example, loadedMd 1 with pagerIndex 0 opens the editor.
    boolean ifPreviewReady = loadedMd == 1 & this.pagerIndex == 1;
    if(ifPreviewReady) {
      this.viewPager.setCurrentItem(1);
      // The page listener is not attached yet, so this first preview has to be loaded here
      // directly.
      this.loadPreview(this.loadedContent);
    } else {
      this.viewPager.setCurrentItem(0);
    }

    // Keeps both pages alive, so switching pages never rebuilds the editor.
    this.viewPager.setOffscreenPageLimit(2);
    this.viewPager.addOnPageChangeListener(new PagerPageListener(this));
  }

  protected void showMoveFolderDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
    // The current folder is preselected. A tap sets folderName through FolderPickListener, and the
    // positive button asks for a new folder name.
    builder.setTitle("移动到文件夹").setSingleChoiceItems(this.noteDao.getFolderNamesArray(), this.noteDao.indexOfFolder(folderName), new FolderPickListener(this)).setPositiveButton(R.string.dia_bt_newFolder, new NewFolderClickListener(this)).setNegativeButton(R.string.dia_bt_cancel, null).show();
  }

  protected void togglePage() {
    if(this.viewPager.getCurrentItem() == 0) {
      this.viewPager.setCurrentItem(1);
    } else {
      this.viewPager.setCurrentItem(0);
    }
  }

  protected void toggleLock() {
    switch (lockState) {
      case 0:
        // Locking needs a stored password. Without one, the host is asked to open the lock
        // settings and the state stays 0. States other than 0 and 2 are left unchanged.
        if(this.prefs.contains("lockPwd")) {
          lockState = 2;
        } else if(this.getActivity() instanceof NoteHostListener) {
          ((NoteHostListener)this.getActivity()).openLockSettings();
        }
        break;
      case 2:
        lockState = 0;
    }

    // lockMenuItem must already exist, so this runs only after the menu has been created.
    this.refreshLockMenu();
  }

  protected void refreshLockMenu() {
    switch (lockState) {
      case 0:
        this.lockMenuItem.setTitle(R.string.item_modify_lock);
        break;
      case 2:
        this.lockMenuItem.setTitle(R.string.item_modify_unlock);
    }

  }

  protected void showFontSizeBar() {
    // The font bar lives in the editor view, so the pager first returns to page 0. The bar's views
    // are built once, on first use.
    if(this.viewPager.getCurrentItem() == 1) {
      this.viewPager.setCurrentItem(0);
    }

    if(!this.editorView.fontBar.ready) {
      this.editorView.fontBar.initViews();
    }

    this.editorView.fontBar.showSizeBar();
  }

  protected void copyNote() {
    this.noteDao.copyToClipboard(this.editorView.getTitle(), this.editorView.getContent());
  }

  protected void exportNote() {
    ExportHelper helper = new ExportHelper(this.getContext());
    helper.exportText(this.getTitleOrDefault(), this.editorView.getContent());
  }

  protected void exportMarkdown() {
    ExportHelper engine = new ExportHelper(this.getContext());
    engine.exportMarkdown(this.getTitleOrDefault(), this.editorView.getContent());
  }

  protected void showPreview() {
    if(this.viewPager.getCurrentItem() == 0) {
      this.viewPager.setCurrentItem(1);
    }

    this.previewView.showPreview(this.getTitleOrDefault());
  }

  protected void showExportOptions() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
    builder.setTitle("导出与分享").setItems(this.noteDao.getShareItems(), new OptionsClickListener(this)).show();
  }

  public String getTitleOrDefault() {
    String content = this.editorView.getTitle();
    // An empty title becomes 无标题 (Untitled) for exports and the preview.
    return content.equals("") ? "无标题" : content;
  }

  protected void sendText() {
    this.noteDao.shareText(this.editorView.getTitle(), this.editorView.getContent());
  }

  protected void closeEditor() {
    // The keyboard is hidden while the view still exists, before the back stack pop.
    this.hideKeyboard();
    this.popBackStack();
  }

  protected void showKeyboard() {
    InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  protected void hideKeyboard() {
    // Acts only when the window's softInputMode is 0, meaning both its state and adjust modes are
    // unspecified.
    if(this.getActivity().getWindow().getAttributes().softInputMode == 0) {
      InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }

  }

  protected void notifyHostUpdated() {
    // Only hosts that implement NoteHostListener are told, so in AtyQuickNote this does nothing.
    if(this.getActivity() instanceof NoteHostListener) {
      ((NoteHostListener)this.getActivity()).reloadNoteList();
    }

  }

}
