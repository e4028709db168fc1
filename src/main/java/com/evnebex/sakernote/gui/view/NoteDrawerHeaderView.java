/*
 * Drawer header container that fills itself from the drawer_header layout when built from XML.
 */
package com.evnebex.sakernote.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evnebex.sakernote.R;

public class NoteDrawerHeaderView extends RelativeLayout {
    public NoteDrawerHeaderView(Context context) {
        super(context);
    }

    public NoteDrawerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates; views built with the other two constructors start empty.
        LayoutInflater.from(getContext()).inflate(R.layout.drawer_header, this);
    }

    public NoteDrawerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
