package com.dortavik.hexagonshybrid;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs MainActivity2 in Robolectric as the host would, waits for the watch look-up and
 * saves the whole page (both screens) as target/screen.png. Not run by the test suite:
 * mvn -q test -Dtest=RunApp [-Dwatch=connected|installed]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Lets the watch look-up post its refresh, which the idle below then runs.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The content's first child is a ScrollView. Its child is the whole page, so both screens
        // are drawn beyond the visible height.
        View page = ((ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Bitmap screen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // White background, as parts of the page draw nothing.
        screen.eraseColor(0xFFFFFFFF);
        page.draw(new Canvas(screen));
        // Relative path, resolved against the working directory, which is the project root under
        // Maven.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
