/*
 * Opens a standalone screen that hosts a single new-note editor, built with USE_TYPE 1 in the same
 * layout as the main screen. A gallery image is turned into a path and passed to that editor. A
 * backup is made on each pause when auto backup is on.
 */
package com.evnebex.sakernote.gui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.view.ImageRequestListener;
import com.evnebex.sakernote.util.UriPathHelper;

public class AtyQuickNote extends BaseActivity implements ImageRequestListener {
  NoteEditorFragment editorFragment;

  private void initLayout() {
    this.setContentView(R.layout.aty_note_main);
  }


  /**
   * Protected so that a subclass can change USE_TYPE. The empty tag is never looked up, because
   * onCreate finds a restored editor by its container id.
   */
  protected void addEditorFragment() {
    this.editorFragment = new NoteEditorFragment();
    Bundle output = new Bundle();
    output.putInt("USE_TYPE", 1);
    this.editorFragment.setArguments(output);
    this.addFragment(this.editorFragment, R.id.frag_container, "");
  }

  @Override
  public void requestImage(int mode) {
    this.pickImage();
  }

  public void pickImage() {
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    this.startActivityForResult(photoPickerIntent, 60);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 60:
        if(data != null) {
          Uri imageUri = data.getData();
          this.editorFragment.editorView.setMarkdown(UriPathHelper.getPath(this.getApplicationContext(), imageUri));
        }
      default:
        return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initLayout();
    // On recreation the FragmentManager restores the editor itself, so adding one here would put a
    // second editor in the container.
    if(savedInstanceState == null) {
      this.addEditorFragment();
    } else {
      this.editorFragment = (NoteEditorFragment)this.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.backupIfEnabled();
  }
}
