/*
 * Base class for the app's fragments. onCreate opens the "initConfig" preferences, creates a
 * NoteManager and a NoteConfig for the hosting activity, then copies five integer settings into
 * static fields. Because the fields are static, all fragments share one copy, and whichever
 * fragment loaded preferences last has set them for all.
 */
package com.evnebex.sakernote.gui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evnebex.sakernote.database.NoteConfig;
import com.evnebex.sakernote.database.NoteManager;

public class BaseFragment extends android.support.v4.app.Fragment {

    /**
     * These initial values match the fallbacks passed to getInt, so the fields hold the same
     * defaults before and after a load when no key is stored.
     */
    public static int inputHide = 1;
    public static int inputHabit = 1;
    public static int editBar = 2;
    public static int fontSize = 18;
    public static int showEditBar = 1;

    SharedPreferences prefs;
    protected NoteManager noteDao;
    protected NoteConfig noteConfig;

    /**
     * Needs prefs, which is assigned in onCreate, so calling this earlier fails on a null
     * reference; a key that was never stored keeps its default.
     */
    public void loadPreferences() {

         inputHide = prefs.getInt("input_hide", 1);
         inputHabit = prefs.getInt("input_habit", 1);
         editBar = prefs.getInt("edit_bar", 2);
         fontSize = prefs.getInt("font_size", 18);
         showEditBar = prefs.getInt("show_edit_bar", 1);

    }

    protected void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getActivity().getSharedPreferences("initConfig", Context.MODE_PRIVATE);
        noteDao = new NoteManager(getActivity());
        noteConfig = new NoteConfig(getActivity());

        loadPreferences();

    }
}
