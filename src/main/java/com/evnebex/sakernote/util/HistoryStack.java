/*
 * Keeps undo and redo history of EditorState values around one current state. recordState pushes
 * the current state onto undo, clears redo and makes the new state current. undo and redo each
 * push the current state onto the opposite stack and take the top of their own. Each stack keeps
 * at most 30 entries by dropping its oldest.
 */
package com.evnebex.sakernote.util;

import java.util.ArrayList;

public class HistoryStack {
    private ArrayList undoStack;
    private ArrayList redoStack;
    private EditorState current;

    public HistoryStack(EditorState init) {
        current = init;
        initStacks();
    }

    /**
     * Saves the current state, not a passed one, so it must be called before current changes.
     */
    private void pushHistory(ArrayList s) {
        trimStack(s);
        s.add(getCurrent());
    }

    /**
     * Removes and returns the newest entry, or null when s is empty, which turns undo and redo
     * into no-ops.
     */
    private EditorState popHistory(ArrayList s) {
        EditorState r = null;

        if (s.size() > 0){
            int i = s.size() - 1;
            r = (EditorState) s.get(i);
            s.remove(i);
        }

        return r;
    }

    /**
     * Drops the oldest entry once s holds 30, so after the following add it holds 30 again.
     */
    private void trimStack(ArrayList s) {
        if (s.size() >= 30) {
            s.remove(0);
        }
    }

    private void initStacks() {
        undoStack = new ArrayList(30);
        redoStack = new ArrayList(30);
    }

    public EditorState getCurrent() {
        return current;
    }

    /**
     * Ignores null, so undo and redo never set current to null; the constructor and recordState
     * assign without this check.
     */
    public void setCurrent(EditorState p) {
        if (p == null)
            return;

        current = p;
    }

    public EditorState peekCurrent() {
        return current;
    }

    public void recordState(EditorState state) {
        pushHistory(undoStack);

        redoStack.clear();//重新记录时，清空redo堆栈

        current = state;
    }

    public void undo() {
        EditorState aState = popHistory(undoStack);

        if (aState != null){
            pushHistory(redoStack);
            setCurrent(aState);
        }
    }

    public void redo() {
        EditorState aState = popHistory(redoStack);

        if (aState != null){
            pushHistory(undoStack);
            setCurrent(aState);
        }
    }

    public int getUndoCount() {
        return undoStack.size();
    }

    public int getRedoCount() {
        return redoStack.size();
    }
}
