/*
 * Boots AtyNoteMain fully under Robolectric, walks its view tree printing the visible text, and
 * renders the decor view into a bitmap saved as a PNG. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.evnebex.sakernote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnebex.sakernote.gui.AtyNoteMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would (mvn -q test -Dtest=Launcher): builds the launcher activity
 * under Robolectric, prints the texts its screen shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        ActivityController<AtyNoteMain> controller = Robolectric.buildActivity(AtyNoteMain.class).setup();
        // Runs the work the activity posted during setup, so the printed texts and the screenshot
        // show the settled screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Sized from the decor view's laid-out width and height; a zero size makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, so target/ must already exist for the stream to
        // open.
        File file = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        controller.pause().stop().destroy();
    }

    static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Non-empty text wins; otherwise a content description, if there is one, is printed in
        // brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
