/*
 * Lets a host reload its lists; AtyNoteMain reloads both the drawer and the notes.
 */
package com.evnebex.sakernote.gui;

public interface ListRefreshListener {
  void refreshList();
}
