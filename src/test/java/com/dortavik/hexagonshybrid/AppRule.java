package com.dortavik.hexagonshybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.wearable.Asset;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wearable.DataItemEntry;
import wearable.PairedWatch;

/// Starts the app as the host does and reads back what reached the stand-in watch.
final class AppRule {
    /**
     * What adjustHandColor returns per hand for white or black. A null swatch becomes white, so
     * missing swatches end up as these.
     */
    static final int SECOND_FALLBACK = 0xFFFFBE00;
    static final int MINUTE_FALLBACK = 0xFFEA0077;
    static final int HOUR_FALLBACK = 0xFFA40CF1;

    /// The screen that start() opened, to take it through the rest of its life.
    static ActivityController<MainActivity2> screen;

    private AppRule() {
    }

    /// Starts MainActivity2 with no watch, or with one that has the watch app, and lets the
    /// screens look for it.
    static MainActivity2 start(Intent intent, boolean watchWithApp) {
        // The watch state lives in static fields, so anything left by an earlier test is cleared
        // before the screen starts.
        PairedWatch.reset();
        MainActivity2.isConnected = false;
        MainActivity2.installedNode = null;
        // Connected before setup, so the look-up on resume finds it without the connection
        // listener.
        if (watchWithApp) {
            PairedWatch.connect("watch", true);
        }
        screen = Robolectric.buildActivity(MainActivity2.class, intent).setup();
        MainActivity2 activity = screen.get();
        // Waits for the look-up, then idles 100 ms more so the screens' refreshes run.
        waitFor(() -> MainActivity2.isConnected == watchWithApp);
        idleFor(100);
        return activity;
    }

    static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of a 10 ms sleep plus idling, about five seconds, before it fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idleFor(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idleFor(long millis) {
        // Idles on both sides of the sleep. Work posted from other threads during the sleep runs
        // in the second idle.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /// Waits for the count-th data item on the watch.
    static DataItemEntry dataItem(int count) {
        waitFor(() -> PairedWatch.dataItems().size() >= count);
        List<DataItemEntry> items = PairedWatch.dataItems();
        // Exactly count: an extra item means one change was sent more than once.
        assertEquals(count, items.size());
        return items.get(count - 1);
    }

    static void assertColours(DataItemEntry item, int colorA, int colorB, int colorC) {
        // Compared as hex strings so a failure shows readable ARGB values.
        assertEquals(Integer.toHexString(colorA), Integer.toHexString((Integer) item.values.get("colorA")));
        assertEquals(Integer.toHexString(colorB), Integer.toHexString((Integer) item.values.get("colorB")));
        assertEquals(Integer.toHexString(colorC), Integer.toHexString((Integer) item.values.get("colorC")));
    }

    /// Assets are equal when their bytes are: this is the asset of the bitmap's PNG.
    static Asset pngAsset(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The quality argument is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Asset.createFromBytes(png.toByteArray());
    }

    /// The colour with the hue of rgb at full saturation and value, as the switches give by default.
    static int pureHue(int rgb) {
        // Example: LIGHT_BLUE (200, 216, 248) has hue 220, which gives (0, 85, 255). Pure red
        // stays 0xFFFF0000.
        float[] hsv = new float[3];
        Color.colorToHSV(rgb, hsv);
        hsv[1] = 1f;
        hsv[2] = 1f;
        return Color.HSVToColor(hsv);
    }

    static int invert(int color) {
        // Alpha is always 255. For example, 0xFFFF0000 becomes 0xFF00FFFF.
        return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

    static Bitmap preview(View screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image_preview)).getDrawable()).getBitmap();
    }

    /// The icon as it is drawn: its colour is the tint, and a pixel near the corner is set only
    /// for the check icon (a square), not for the circle.
    static Bitmap drawn(ImageView icon) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Drawable drawable = icon.getDrawable();
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void assertIcon(ImageView icon, boolean check, int tint) {
        Bitmap bitmap = drawn(icon);
        assertEquals(Integer.toHexString(tint), Integer.toHexString(bitmap.getPixel(24, 24)));
        // Only the alpha is read at the corner, so the tint there does not matter.
        assertEquals(check, Color.alpha(bitmap.getPixel(7, 7)) != 0);
    }

    /// A 40x40 PNG file: the left half in one colour, the right half in the other.
    static Uri png(File folder, String name, int left, int right) throws IOException {
        // Twenty columns each, for example (5, 5) is left and (30, 5) is right.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, x < 20 ? left : right);
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, which UriBitmapLoader opens through ContentResolver like a content Uri.
        return Uri.fromFile(file);
    }
}
