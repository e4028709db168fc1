/*
 * Runs the quick-note screen with its editor built with USE_TYPE 2 instead of 1; the layout, image
 * picking and backup are inherited.
 */
package com.evnebex.sakernote.gui;

import android.os.Bundle;

import com.evnebex.sakernote.R;

public class AtyShareReceive extends AtyQuickNote {

  @Override
  protected void addEditorFragment() {
    this.editorFragment = new NoteEditorFragment();
    Bundle output = new Bundle();
    output.putInt("USE_TYPE", 2);
    this.editorFragment.setArguments(output);
    this.addFragment(this.editorFragment, R.id.frag_container, "");
  }

}
