package com.evnebex.sakernote.model;

/**
 * Public fields and accessors reach the same state. count has no accessor and is reachable only
 * through the field.
 */
public class NoteEntry {
    public int key;
    public String name;
    public String code;
    public int score;
    public int level;
    public int count;

    public NoteEntry(){}

    /**
     * key is not taken here and stays 0 until setKey or a direct field write assigns it.
     */
    public NoteEntry(String name, String code, int score, int level, int count){
        this.name = name;
        this.code = code;
        this.score = score;
        this.level = level;
        this.count = count;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
