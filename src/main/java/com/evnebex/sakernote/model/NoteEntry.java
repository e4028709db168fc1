/*
 * Folder-list entry whose fields are public and also have getters and setters, so direct field
 * writes bypass the accessors. No member checks or links values; noteCount is a string kept apart
 * from the int count.
 */
package com.evnebex.sakernote.model;

public class NoteEntry {
    public int icon;
    public String name;
    public String noteCount;
    public int sort;
    public int level;
    /**
     * count has no getter or setter; only the five-argument constructor or a direct field write
     * sets it.
     */
    public int count;

    /**
     * Leaves name and noteCount null and every int field 0.
     */
    public NoteEntry(){}

    /**
     * icon is not taken here and stays 0 until setIcon or a direct field write assigns it.
     */
    public NoteEntry(String name, String noteCount, int sort, int level, int count){
        this.name = name;
        this.noteCount = noteCount;
        this.sort = sort;
        this.level = level;
        this.count = count;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
