/*
 * Opens the database "mydata" at schema version 6. A new install gets the mynote, myfolder and
 * mytag tables. An install at version 4 or 5 gets mynote rebuilt in place with its rows kept.
 * Upgrades from any other stored version change nothing.
 */
package com.evnebex.sakernote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteDbHelper extends SQLiteOpenHelper {
    private Context mContext;

    public NoteDbHelper(Context context) {
        // Raising this version number is what triggers onUpgrade on existing installs.
        super(context, "mydata", null, 6);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists mynote(id integer primary key autoincrement,title text,content text,pre_content text,create_time text,create_date text,create_hms text,modify_time text,modify_date text,modify_hms text,folder text,last_folder text,mark integer,top integer,type integer,annex integer)");
        // myfolder has no primary key or unique constraint, so duplicate folder names are possible
        // at the schema level.
        db.execSQL("create table if not exists myfolder(folder_name text,note_count text,folder_sort integer,visible integer)");
        db.execSQL("create table if not exists mytag(note_id integer,tag_name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 4 and 5 share one path. Any other old version falls through to default and
        // keeps its schema.
        switch (oldVersion) {
            case 4:
            case 5:
                // SQLite ALTER TABLE cannot reshape the table, so the old rows are parked under a
                // temporary name while the new table is created.
                db.execSQL("ALTER TABLE mynote RENAME TO mynote_temp");
                db.execSQL("create table if not exists mynote(id integer primary key autoincrement,title text,content text,pre_content text,create_time text,create_date text,create_hms text,modify_time text,modify_date text,modify_hms text,folder text,last_folder text,mark integer,top integer,type integer,annex integer)");
                // Old ids are copied so links by id still hold. pre_content is filled from title,
                // the create and modify fields get fixed constant strings, and type and annex
                // start at 0.
                db.execSQL("insert into mynote(id, title, content, pre_content,create_time,create_date,create_hms,modify_time,modify_date,modify_hms,folder,last_folder,mark,top,type,annex) select id, title, content, title,\"2015.09.01 00:00:00\",\"15-09-01\",\"00:00\",\"2015.09.01 00:00:00\",\"15-09-01\",\"00:00\",folder,last_folder,mark,top,0,0 from mynote_temp");
                db.execSQL("drop table if exists mynote_temp");
                break;
            default:
                break;
        }
    }
}
