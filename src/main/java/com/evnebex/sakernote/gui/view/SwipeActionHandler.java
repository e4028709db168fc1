/*
 * Swipe listener for the note list: every row allows swipes, and only direction -2 dismisses a
 * row. onSwipe walks the paired position and direction arrays and turns each position into a note
 * id through owner.noteList. Directions -1, -2, 1 and 2 then move, delete or clear-confirm, mark,
 * or pin the note to the top; any other direction is ignored.
 */
package com.evnebex.sakernote.gui.view;

import com.evnebex.sakernote.database.NoteManager;
import com.evnebex.sakernote.model.NoteDetail;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter.SwipeActionListener;

class SwipeActionHandler implements SwipeActionListener {
    final NoteSwipeListView owner;

    SwipeActionHandler(NoteSwipeListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasActions(int position) {
        return true;
    }

    @Override
    public boolean shouldDismiss(int position, int direction) {
        return direction == -2;
    }

    @Override
    public void onSwipe(int[] positionList, int[] directionList) {
        int count = positionList.length;
        int i = 0;
        while (i < count) {
            int action = directionList[i];
            int position = positionList[i];
            // position must index into noteList, so noteList has to hold the same rows the adapter
            // displays or the lookup throws.
            int id = ((NoteDetail)this.owner.noteList.get(position)).getId();
            switch (action) {
                default:
                    break;
                case -1:
                    this.owner.moveNote(id);
                    break;
                case -2:
                    // In the folder matching this literal, a -2 swipe opens the purge
                    // confirmation; in any other folder it calls deleteNote, which trashes the
                    // note and offers undo.
                    if (NoteManager.currentFolder.equals("\u5783\u573e\u6876")) {
                        this.owner.confirmClearNote(id);
                        break;
                    }
                    this.owner.deleteNote(id);
                    break;
                case 1:
                    this.owner.toggleMark(id);
                    break;
                case 2:
                    this.owner.toggleTop(id);
                    break;
            }
            ++i;
        }
    }
}
