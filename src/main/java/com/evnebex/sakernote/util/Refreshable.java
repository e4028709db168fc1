/*
 * BackupManager casts its context to this type after a restore and calls refresh.
 */
package com.evnebex.sakernote.util;

/**
 * A screen that can reload what it shows, e.g. after a restore.
 */
public interface Refreshable {
    void refresh();
}
