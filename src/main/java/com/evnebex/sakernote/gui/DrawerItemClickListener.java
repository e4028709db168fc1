/*
 * Routes taps in the drawer list to the fragment by reading the tapped NoteEntry's level and
 * passing level and position to onDrawerItemSelected.
 */
package com.evnebex.sakernote.gui;

import android.view.View;
import android.widget.AdapterView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.model.NoteEntry;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final DrawerListFragment owner;

    DrawerItemClickListener(DrawerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only the list with id drawer_lv is handled; clicks from any other list do nothing.
        switch (parent.getId()) {
            case R.id.drawer_lv:
                // position indexes drawerItems directly, so that field must hold the same list the
                // adapter shows.
                int level = ((NoteEntry) owner.drawerItems.get(position)).getLevel();
                owner.onDrawerItemSelected(level, position);
                break;
        }
    }
}
