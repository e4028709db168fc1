/*
 * Maps list swipes to note actions. Every row accepts swipes, but only direction -2 dismisses the
 * row. onSwipe walks the parallel position and direction arrays and looks up each note id by
 * position in notes. Direction -2 purges the note when the current folder is named "垃圾桶" and
 * otherwise moves it to trash; -1 moves it, 1 toggles top and 2 toggles mark.
 */
package com.evnebex.sakernote.gui;

import com.evnebex.sakernote.model.NoteDetail;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;

/**
 * Listens to all callbacks from SwipeActionAdapter
 */
class SwipeListener implements SwipeActionAdapter.SwipeActionListener {
    final NoteListFragment owner;

    SwipeListener(NoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasActions(int position) {
        return true;
    }

    @Override
    public boolean shouldDismiss(int position, int direction) {
        // Only dismiss an item on the swipe that removes it
        return (direction == -2);
    }

    @Override
    public void onSwipe(int[] positionList, int[] directionList) {
        // The two arrays are read with the same index, so entry i of each describes one swipe;
        // directionList must be at least as long as positionList.
        for (int i = 0; i < positionList.length; i++) {
            int direction = directionList[i];
            int position = positionList[i];
            // The position indexes the owner's notes list as it is when this entry is handled.
            Integer itemId = ((NoteDetail) owner.notes.get(position)).getId();

            switch (direction) {
                case -2:
                    // Compares the static current folder name exactly; it is reached through the
                    // instance but shared by all NoteManager objects.
                    if (owner.noteDao.currentFolder.equals("垃圾桶")) {
                        owner.purgeNote(itemId);
                    } else {
                        owner.moveNoteToTrash(itemId);
                    }
                    break;
                case -1:
                    owner.moveNote(itemId);
                    break;
                case 1:
                    owner.toggleNoteTop(itemId);
                    break;
                case 2:
                    owner.toggleNoteMark(itemId);
                    break;
                // Any other direction value is ignored.
                default:
                    break;
            }

        }
    }
}
