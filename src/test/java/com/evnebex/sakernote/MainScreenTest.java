/*
 * Launches the main screen on a fresh database. It checks that the screen shows the "所有" title,
 * the empty-list placeholder "木有记事" and a visible bt button.
 */
package com.evnebex.sakernote;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnebex.sakernote.gui.AtyNoteMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void newInstallShowsEmptyListOfAllNotes() throws Exception {
        ActivityController<AtyNoteMain> controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        AtyNoteMain activity = controller.get();
        TextView empty = activity.findViewById(R.id.noteListEmptyTitle);
        // The list fills in off the main thread, so this polls up to 50 times, sleeping 20 ms and
        // running posted messages each round, about one second in all. If the placeholder never
        // shows, the assertTrue below fails.
        for (int i = 0; i < 50 && !empty.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("所有", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());
        assertTrue(empty.isShown());
        assertEquals("木有记事", empty.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt).getVisibility());
        controller.pause().stop().destroy();
    }
}
