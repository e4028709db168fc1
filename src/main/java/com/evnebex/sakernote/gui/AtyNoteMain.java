/*
 * Hosts the main notes screen: a note list fragment in frag_container, plus a drawer fragment
 * created on first use, with editors and the folder manager added on top through the back stack.
 * Drawer, list and button callbacks become fragment swaps or activity launches. AtyLock is started
 * for the startup lock, for a locked note and for the private folder. onActivityResult routes each
 * answer by request code, and it does the same for image picks and backup restores. The folder and
 * sort order are read into NoteManager on load and written back in onPause.
 */
package com.evnebex.sakernote.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.gui.view.ImageRequestListener;
import com.evnebex.sakernote.set_aty.AtyAbout;
import com.evnebex.sakernote.set_aty.AtyAccount;
import com.evnebex.sakernote.set_aty.AtySettingBasic;
import com.evnebex.sakernote.util.BackupManager;
import com.evnebex.sakernote.util.ImageUtils;
import com.evnebex.sakernote.util.Refreshable;
import com.evnebex.sakernote.util.UriPathHelper;

public class AtyNoteMain extends BaseActivity implements ListRefreshListener,
    NoteHostListener, SelectionCallback, DrawerActions,
    ImageRequestListener, Refreshable {
  /**
   * These are static, so they hold the values from the last loadSettings call across all
   * instances.
   */
  public static int lockEnabled;
  public static int swipeEnabled;
  public static int drawerGravity;
  /**
   * The folder recorded at the last loadSettings. onDrawerNotesSelected compares it with
   * NoteManager.currentFolder to decide whether to reload.
   */
  public static String currentFolder;
  /**
   * Fragment tags. onCreate uses them to find the fragments that the FragmentManager restored.
   */
  public static String noteListTag;
  public static String drawerListTag;
  public static String newEditorTag;
  public static String modifyEditorTag;
  public static String folderMgrTag;
  /**
   * Request codes for AtyLock launches. The static block sets them to 10, 12 and 11, matching the
   * cases in onActivityResult.
   */
  private static int lockRequestCode;
  private static int privateRequestCode;
  private static int lockedNoteRequestCode;
  NoteListFragment noteListFragment;
  DrawerListFragment drawerFragment;
  FolderListFragment actionHelper;
  FolderManagerFragment folderManagerFragment;
  NoteEditorFragment newEditorFragment;
  NoteModifyFragment modifyEditorFragment;
  /**
   * Selects the editor that gets a picked image: 0 is the new-note editor and 1 is the modify
   * editor.
   */
  private int pickTarget;

  public AtyNoteMain() {
    this.noteListFragment = null;
    this.drawerFragment = null;
    this.actionHelper = null;
    this.folderManagerFragment = null;
    this.newEditorFragment = null;
    this.modifyEditorFragment = null;
    this.pickTarget = 0;
  }

  @Override
  protected void loadSettings() {
    // This runs from BaseActivity.onCreate and again from onCreate below. The super call loads the
    // shared backup, night and style settings.
    super.loadSettings();
    NoteManager.currentFolder = this.prefs.getString("folder_now", "所有");
    NoteManager.sortOrder = this.prefs.getString("order_by", "top desc,create_time desc");
    currentFolder = NoteManager.currentFolder;
    lockEnabled = this.prefs.getInt("lock", 0);
    swipeEnabled = this.prefs.getInt("ifSwipe", 1);
    drawerGravity = this.prefs.getInt("right_drawer", Gravity.START);
  }

  private void initLayout() {
    this.setContentView(R.layout.aty_note_main);
  }

  private void saveConfig() {
    // Writes to the same "initConfig" file that prefs reads, so the next loadSettings restores
    // this folder and sort order.
    SharedPreferences.Editor editor = this.getSharedPreferences("initConfig", MODE_PRIVATE).edit();
    editor.putString("folder_now", NoteManager.currentFolder);
    editor.putString("order_by", NoteManager.sortOrder);
    editor.apply();
  }

  private void openLockScreen() {
    // No "type" extra is set, so AtyLock picks its prompt from whether a password is stored. The
    // answer comes back as request 10.
    Intent intent = new Intent(this, AtyLock.class);
    this.startActivityForResult(intent, lockRequestCode);
  }

  protected void showNoteList() {
    // Added without a back stack entry, so the list is the root that editors return to.
    this.noteListFragment = new NoteListFragment();
    this.addFragment(this.noteListFragment, R.id.frag_container, noteListTag);
  }

  private void openNewEditor() {
    this.newEditorFragment = new NoteEditorFragment();
    Bundle bundle = new Bundle();
    // USE_TYPE 0 marks a new note started from the main screen; AtyQuickNote uses 1 and
    // AtyShareReceive uses 2.
    bundle.putInt("USE_TYPE", 0);
    this.newEditorFragment.setArguments(bundle);
    this.replaceFragment(this.noteListFragment, this.newEditorFragment, R.id.frag_container, newEditorTag);
  }

  private void confirmClearTrash() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.dia_title_clear).setMessage(R.string.dia_clear_msg).setNegativeButton(R.string.dia_clear_cancel, null).setPositiveButton(R.string.dia_clear_ok, new ClearDataClickListener(this)).show();
  }

  private void reattachFragments() {
    // Detaching and then reattaching makes the fragments rebuild their views, so the list and
    // drawer redraw. The drawer is null until the first onDrawerOpening, which is why it is
    // checked.
    android.support.v4.app.FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
    if(this.drawerFragment != null) {
      ft.detach(this.drawerFragment);
    }

    ft.detach(this.noteListFragment);
    ft.attach(this.noteListFragment);
    if(this.drawerFragment != null) {
      ft.attach(this.drawerFragment);
    }

    ft.commit();
  }

  @Override
  public void onItemSelected(int noteId) {
    this.modifyEditorFragment = new NoteModifyFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("NOTE_ID", noteId);
    this.modifyEditorFragment.setArguments(bundle);
    this.replaceFragment(this.noteListFragment, this.modifyEditorFragment, R.id.frag_container, modifyEditorTag);
  }

  @Override
  public void onLockedNoteSelected(int noteId) {
    Intent intent = new Intent(this, AtyLock.class);
    intent.putExtra("LOCKED_ID", noteId);
    this.startActivityForResult(intent, lockedNoteRequestCode);
  }

  public void buttonClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.accountHeader:
        Toast.makeText(this, "敬请期待！", Toast.LENGTH_SHORT).show();
        break;
      case R.id.bt:
        // The same button creates a note, or, in the trash folder (垃圾桶), offers to empty it.
        if(!NoteManager.currentFolder.equals("垃圾桶")) {
          this.openNewEditor();
        } else {
          this.confirmClearTrash();
        }
        break;
      case R.id.drawerHeader:
        intent = new Intent(this.getApplicationContext(), AtyAccount.class);
        this.startActivity(intent);
        // Each of these launches finishes this screen, so it is not left on the back stack under
        // the new one.
        this.finish();
        break;
      case R.id.drawerHeaderFeed:
        // Opening the about screen clears the first-use flag.
        if(this.prefs.getBoolean("firstTimeUse", true)) {
          this.putConfigBoolean("firstTimeUse", false);
        }
        intent = new Intent(this.getApplicationContext(), AtyAbout.class);
        this.startActivity(intent);
        this.finish();
        break;
      case R.id.drawerHeaderSetting:
        intent = new Intent(this.getApplicationContext(), AtySettingBasic.class);
        this.startActivity(intent);
        this.finish();
    }
  }

  @Override
  public void requestImage(int target) {
    // startActivityForResult returns at once and the result arrives later in onActivityResult, so
    // setting pickTarget after the launch is still in time.
    this.pickImage();
    this.pickTarget = target;
  }

  @Override
  public void onDrawerNotesSelected() {
    // If the folder differs, the list is stale and reloads; otherwise the drawer just closes.
    if(!currentFolder.equals(NoteManager.currentFolder)) {
      this.noteListFragment.loadNotesAsync();
    } else {
      this.noteListFragment.closeDrawer();
    }

  }

  @Override
  public void onDrawerFolderManagerSelected() {
    this.folderManagerFragment = new FolderManagerFragment();
    this.replaceFragment(this.noteListFragment, this.folderManagerFragment, R.id.frag_container, folderMgrTag);
  }

  @Override
  public void onDrawerPrivateSelected() {
    Intent intent = new Intent(this, AtyLock.class);
    intent.putExtra("Private", 12);
    this.startActivityForResult(intent, privateRequestCode);
  }

  @Override
  public void onDrawerOpening() {
    // Created on the first open; later opens only reload its items.
    if(this.drawerFragment == null) {
      this.drawerFragment = new DrawerListFragment();
      this.addFragment(this.drawerFragment, R.id.drawer_container, drawerListTag);
    } else {
      this.drawerFragment.loadDrawerItemsAsync();
    }

  }

  @Override
  public void onDrawerClosed() {
    this.drawerFragment.loadDrawerItemsAsync();
  }

  @Override
  public void onSearchClosed() {
    this.reattachFragments();
  }

  @Override
  public void openLockSettings() {
    this.startActivity(new Intent(this, AtyLock.class));
  }

  @Override
  public void reloadNoteList() {
    if(!NoteListFragment.searching) {
      this.noteListFragment.loadNotesAsync();
    } else {
      this.noteListFragment.reloadSearch();
    }

  }

  @Override
  public void refresh() {
    this.drawerFragment.loadDrawerItemsAsync();
    this.noteListFragment.loadNotesAsync();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Startup lock: result 10 comes from a back press in AtyLock, so leaving the lock also
      // leaves this screen. Any other result builds the list, which onCreate skipped.
      case 10:
        if(resultCode == 10) {
          this.finish();
        } else {
          this.showNoteList();
        }
        return;
      case 11:
        // A back press in AtyLock returns null data, so only an unlock that returns LOCKED_ID
        // opens the note. A missing id reads as 0.
        if(data != null) {
          this.onItemSelected(data.getIntExtra("LOCKED_ID", 0));
        }
        return;
      case 12:
        if(data != null) {
          // Setting NoteManager.currentFolder to 私密的 makes it differ from the recorded
          // currentFolder, unless the recorded one already equals it. In that case
          // onDrawerNotesSelected reloads the list instead of just closing the drawer.
          NoteManager.currentFolder = "私密的";
          this.noteListFragment.title.setText(NoteManager.currentFolder);
          this.noteListFragment.noteDao.reset();
          this.onDrawerNotesSelected();
        }
        return;
      case 30:
        // Rebuilds the activity, so BaseActivity.onCreate applies the theme and settings again.
        this.recreate();
        return;
      case 60:
        if(data != null) {
          // Only data is checked, not resultCode. The image URI is turned into a path for the
          // editor that pickTarget selects; any other target is ignored.
          Uri imageUri = data.getData();
          switch (this.pickTarget) {
            case 0:
              this.newEditorFragment.editorView.setMarkdown(UriPathHelper.getPath(this.getApplicationContext(), imageUri));
              break;
            case 1:
              this.modifyEditorFragment.editorView.setMarkdown(UriPathHelper.getPath(this.getApplicationContext(), imageUri));
          }
        }
        return;
      case 61:
        if(data == null) {
          return;
        }
        Uri capturedUri = data.getData();
        switch (this.pickTarget) {
          case 0:
            // Here the URI goes through ImageUtils.compressImage before it reaches the editor.
            this.newEditorFragment.editorView.setMarkdown(ImageUtils.compressImage(capturedUri));
            return;
          case 1:
            this.modifyEditorFragment.editorView.setMarkdown(ImageUtils.compressImage(capturedUri));
            return;
        }
        return;
      case 1127:
        if(resultCode == RESULT_OK) {
          // Restores a backup, but only when the result is RESULT_OK.
          new BackupManager(this).restoreFromIntent(data);
        }
        return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initLayout();
    this.loadSettings();
    // A screen recreated with its saved state was already unlocked, and keeps its fragments.
    boolean lockReady = lockEnabled == 1 & this.prefs.contains("lockPwd") & savedInstanceState == null;
    if(lockReady) {
      // No fragment is added here; the list appears once AtyLock answers request 10.
      this.openLockScreen();
    } else if(savedInstanceState != null) {
      android.support.v4.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
      // The FragmentManager has already re-added these fragments. They are only looked up by tag
      // to refill the fields, and any that were never created come back null.
      this.noteListFragment = (NoteListFragment)fragmentManager.findFragmentByTag(noteListTag);
      this.drawerFragment = (DrawerListFragment)fragmentManager.findFragmentByTag(drawerListTag);
      this.newEditorFragment = (NoteEditorFragment)fragmentManager.findFragmentByTag(newEditorTag);
      this.modifyEditorFragment = (NoteModifyFragment)fragmentManager.findFragmentByTag(modifyEditorTag);
      this.folderManagerFragment = (FolderManagerFragment)fragmentManager.findFragmentByTag(folderMgrTag);
    } else {
      this.showNoteList();
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean returnValue;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // While the list is visible it handles back and menu itself. Otherwise the default
        // handling runs, which lets back pop an editor or the folder manager off the back stack.
        if(this.noteListFragment != null && this.noteListFragment.isVisible()) {
          this.noteListFragment.handleBackPress();
          returnValue = true;
        } else {
          returnValue = super.onKeyDown(keyCode, event);
        }
        break;
      case KeyEvent.KEYCODE_MENU:
        if(this.noteListFragment != null && this.noteListFragment.isVisible()) {
          this.noteListFragment.toggleDrawer();
          returnValue = true;
        } else {
          returnValue = super.onKeyDown(keyCode, event);
        }
        break;
      default:
        returnValue = super.onKeyDown(keyCode, event);
    }

    return returnValue;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Runs on every pause, so the config is saved and the optional backup is made whenever the
    // screen leaves the foreground.
    this.showNotificationShortcut();
    this.saveConfig();
    this.backupIfEnabled();
  }

  @Override
  public void refreshList() {
    this.drawerFragment.loadDrawerItemsAsync();
    this.noteListFragment.loadNotesAsync();
  }

  static {
    lockEnabled = 0;
    swipeEnabled = 1;
    drawerGravity = Gravity.START;
    currentFolder = null;
    noteListTag = "FragNoteList";
    drawerListTag = "FragDrawerList";
    newEditorTag = "FragNoteEditorNew";
    modifyEditorTag = "FragNoteEditorModify";
    folderMgrTag = "FragFolderMgr";
    lockRequestCode = 10;
    privateRequestCode = 12;
    lockedNoteRequestCode = 11;
  }

  public void pickImage() {
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    this.startActivityForResult(photoPickerIntent, 60);
  }

}
