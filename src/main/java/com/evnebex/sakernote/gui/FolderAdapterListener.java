/*
 * Registered as the ItemListener on the folder adapter; it keeps a reference to its fragment and
 * declares no methods of its own.
 */
package com.evnebex.sakernote.gui;

import com.evnebex.sakernote.gui.adapter.ItemListener;

class FolderAdapterListener implements ItemListener {
    final FolderListFragment owner;

    FolderAdapterListener(FolderListFragment owner) {
        this.owner = owner;
    }
}
