/*
 * Holds one note: its text, its creation and modification moments each kept as three separate
 * strings, its folder and previous folder, and four int values. Every constructor only assigns
 * fields, every getter only returns one, and every setter only overwrites one. Nothing parses the
 * time strings or keeps related fields in step; that is up to whoever fills the object.
 */
package com.evnebex.sakernote.model;

/**
 * Plain holder. mark, top, type and annex are stored as given with no range check, so
 * negative values pass through unchanged.
 */
public class NoteDetail {
    private int id;
    private String title;
    private String content;
    /**
     * Kept apart from content; setContent does not refresh it, so the two can disagree after an
     * edit.
     */
    private String preContent;
    /**
     * createTime, createDate and createHms are independent strings. Setting one leaves the other
     * two unchanged, so callers must set all three for a consistent creation moment.
     */
    private String createTime;
    private String createDate;
    private String createHms;
    /**
     * Same rule as the creation strings: modifyTime, modifyDate and modifyHms are never derived
     * from each other.
     */
    private String modifyTime;
    private String modifyDate;
    private String modifyHms;
    private String folder;
    /**
     * setFolder overwrites folder without moving the old value here, so a folder change through
     * the setter leaves this field as it was.
     */
    private String lastFolder;
    private int mark;
    private int top;
    private int type;
    private int annex;

    /**
     * All strings start null and all ints start 0.
     */
    public NoteDetail(){}

    /**
     * Takes id but not createTime, createDate or createHms, which stay null unless their setters are called.
     */
    public NoteDetail(int id, String title, String content, String preContent, String modifyTime, String modifyDate, String modifyHms, String folder, String lastFolder, int mark, int top, int type, int annex){
        this.id = id;
        this.title = title;
        this.content = content;
        this.preContent = preContent;
        this.modifyTime = modifyTime;
        this.modifyDate = modifyDate;
        this.modifyHms = modifyHms;
        this.folder = folder;
        this.lastFolder = lastFolder;
        this.mark = mark;
        this.top = top;
        this.type = type;
        this.annex = annex;
    }

    /**
     * Fills createTime, createDate and createHms but not id, which stays 0 until setId assigns it.
     */
    public NoteDetail(String title, String content, String preContent, String createTime, String createDate, String createHms, String modifyTime, String modifyDate, String modifyHms, String folder, String lastFolder, int mark, int top, int type, int annex) {
        this.title = title;
        this.content = content;
        this.preContent = preContent;
        this.createTime = createTime;
        this.createDate = createDate;
        this.createHms = createHms;
        this.modifyTime = modifyTime;
        this.modifyDate = modifyDate;
        this.modifyHms = modifyHms;
        this.folder = folder;
        this.lastFolder = lastFolder;
        this.mark = mark;
        this.top = top;
        this.type = type;
        this.annex = annex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreContent() {
        return preContent;
    }

    public void setPreContent(String preContent) {
        this.preContent = preContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateHms() {
        return createHms;
    }

    public void setCreateHms(String createHms) {
        this.createHms = createHms;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Changes only this string; modifyDate and modifyHms keep their earlier values.
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyHms() {
        return modifyHms;
    }

    public void setModifyHms(String modifyHms) {
        this.modifyHms = modifyHms;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Only folder changes; lastFolder stays as the constructor set it.
     */
    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * lastFolder has no setter. Only the two argument-taking constructors assign it, and the
     * no-argument constructor leaves it null.
     */
    public String getLastFolder() {
        return lastFolder;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAnnex() {
        return annex;
    }

    public void setAnnex(int annex) {
        this.annex = annex;
    }


}
