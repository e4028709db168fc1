/*
 * Keeps the preview in step with the editor as the pager changes page. Leaving the preview saves
 * its scroll offset and clears it. Entering the preview hides the keyboard, renders the current
 * editor text and restores the saved offset.
 */
package com.evnebex.sakernote.gui;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
  final BaseNoteFragment fragment;

  PagerPageListener(BaseNoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  // Page 0 is the editor, page 1 the preview.
  @Override
  public void onPageSelected(int page) {
    if(page == 0) {
      this.fragment.scrollPosition = this.fragment.previewView.getScrollYofSv();
      this.fragment.previewView.clearPreview();
    } else if(page == 1) {
      this.fragment.hideKeyboard();
      this.fragment.loadPreview(this.fragment.editorView.getContent());
      this.fragment.previewView.scrollPreviewTo(this.fragment.scrollPosition);
    }

  }
}
