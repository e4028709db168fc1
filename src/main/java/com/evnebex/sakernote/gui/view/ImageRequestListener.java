/*
 * Implemented by a host context so the editor bar can request an image, passing its mode value.
 */
package com.evnebex.sakernote.gui.view;

public interface ImageRequestListener {
    public void requestImage(int mode);
}
