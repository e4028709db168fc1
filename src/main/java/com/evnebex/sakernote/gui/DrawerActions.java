/*
 * Implemented by the hosting activity so the drawer can ask it to show notes, the folder manager
 * or private notes.
 */
package com.evnebex.sakernote.gui;

public interface DrawerActions {
	public void onDrawerNotesSelected();
    public void onDrawerFolderManagerSelected();
    public void onDrawerPrivateSelected();
}
