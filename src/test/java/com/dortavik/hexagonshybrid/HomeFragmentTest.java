/*
 * Drives HomeFragment on the real page in Robolectric. A picture is either picked through the
 * chooser or shared at start, and each step is checked on what reaches the paired watch (the PNG
 * asset and three hand colours), on the preview and on the swatch icons. AppRule.dataItem asserts
 * the exact item count, so each step must send exactly one new item. Two flows check that nothing
 * is sent at all. colourRules tests the static colour helpers directly.
 */
package com.dortavik.hexagonshybrid;

import static com.dortavik.hexagonshybrid.AppRule.HOUR_FALLBACK;
import static com.dortavik.hexagonshybrid.AppRule.MINUTE_FALLBACK;
import static com.dortavik.hexagonshybrid.AppRule.SECOND_FALLBACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import palette.ColorPalette;
import wearable.DataItemEntry;
import wearable.PairedWatch;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /// Palette reads colours in 5 bits a channel, so these come back unchanged: the light one is
    /// the light vibrant swatch (second hand) and the red one the vibrant swatch (minute hand).
    private static final int LIGHT_BLUE = Color.rgb(200, 216, 248);
    private static final int RED = Color.rgb(248, 0, 0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity2 activity;

    /**
     * The lookup is scoped to home_fragment because the second screen uses the same ids for its
     * switches and icons.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(R.id.home_fragment).findViewById(id);
    }

    /// Picks the picture as a user does: the button, then the chooser's result.
    private Bitmap pickOwnPicture() throws Exception {
        Uri picture = AppRule.png(folder.getRoot(), "own.png", LIGHT_BLUE, RED);
        activity.findViewById(R.id.btn_pick_single_image).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // 101 marks the pick request. Shared images use 201 and reach handleImageResult from
        // MainActivity2.onCreate instead.
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // receiveResult calls MainActivity2.onActivityResult with RESULT_OK, which passes the Uri
        // on to HomeFragment.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Decodes the same file so that callers can compare it with the sent PNG asset.
        try (FileInputStream in = new FileInputStream(picture.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void ownPictureIsSentWithTheColoursOfItsPalette() throws Exception {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        Bitmap picture = pickOwnPicture();

        DataItemEntry item = AppRule.dataItem(1);
        assertEquals(AppRule.pngAsset(picture), item.values.get("backgroundImage"));
        // With bright and saturated on, the light blue becomes its pure hue and red becomes
        // 0xFFFF0000. The hour slot ends at HOUR_FALLBACK, which is what a missing swatch (white)
        // gives in colourRules.
        AppRule.assertColours(item, AppRule.pureHue(LIGHT_BLUE), 0xFFFF0000, HOUR_FALLBACK);
        // The pixel at (30, 5) lies in the right, red half.
        assertEquals(RED, AppRule.preview(activity.findViewById(R.id.home_fragment)).getPixel(30, 5));
        AppRule.assertIcon(view(R.id.lightVibrant_imageview), true, AppRule.pureHue(LIGHT_BLUE));
        AppRule.assertIcon(view(R.id.vibrant_imageview), true, 0xFFFF0000);
        AppRule.assertIcon(view(R.id.lightMuted_imageview), true, HOUR_FALLBACK);
        // The icons of the second row are circles tinted with the fallback of each hand.
        AppRule.assertIcon(view(R.id.muted_imageview), false, SECOND_FALLBACK);
        AppRule.assertIcon(view(R.id.darkMuted_imageview), false, MINUTE_FALLBACK);
        AppRule.assertIcon(view(R.id.darkVibrant_imageview), false, HOUR_FALLBACK);
    }

    @Test
    public void sharedImagesShowTheLastInThePreview() throws Exception {
        // The first picture is all red, so a light blue left half proves that the last picture was
        // shown.
        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(
                AppRule.png(folder.getRoot(), "first.png", RED, RED),
                AppRule.png(folder.getRoot(), "last.png", LIGHT_BLUE, RED)));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        // With no watch, the preview still updates.
        activity = AppRule.start(share, false);

        Bitmap preview = AppRule.preview(activity.findViewById(R.id.home_fragment));
        assertEquals(LIGHT_BLUE, preview.getPixel(5, 5));
        assertEquals(RED, preview.getPixel(30, 5));
    }

    @Test
    public void optionsRebuildThePaletteAndSendAgain() throws Exception {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        Bitmap picture = pickOwnPicture();
        AppRule.dataItem(1);

        // Switching to the second row sends its all-fallback colours and moves the check to muted;
        // vibrant stays red in a circle.
        view(R.id.switchUseSecondPalette).performClick();
        AppRule.assertColours(AppRule.dataItem(2), SECOND_FALLBACK, MINUTE_FALLBACK, HOUR_FALLBACK);
        AppRule.assertIcon(view(R.id.muted_imageview), true, SECOND_FALLBACK);
        AppRule.assertIcon(view(R.id.vibrant_imageview), false, 0xFFFF0000);
        // Switching back sends item 3 and restores the first row for the checks that follow.
        view(R.id.switchUseSecondPalette).performClick();
        AppRule.dataItem(3);

        view(R.id.switchGenerateComplementaryColors).performClick();
        // Pure red inverts to 0xFF00FFFF, and the hour slot still ends at its fallback.
        AppRule.assertColours(AppRule.dataItem(4),
                AppRule.invert(AppRule.pureHue(LIGHT_BLUE)), 0xFF00FFFF, HOUR_FALLBACK);
        view(R.id.switchGenerateComplementaryColors).performClick();
        AppRule.dataItem(5);

        // Two clicks send two items, 6 and 7. With both switches off, the colours that Palette
        // keeps exact come through raw.
        view(R.id.switchGenerateBrightColors).performClick();
        view(R.id.switchGenerateSaturatedColors).performClick();
        AppRule.assertColours(AppRule.dataItem(7), LIGHT_BLUE, RED, HOUR_FALLBACK);

        view(R.id.switchGenerateGrayscaleImage).performClick();
        DataItemEntry gray = AppRule.dataItem(8);
        // Only the image turns gray; the colours stay those of the original picture.
        assertEquals(AppRule.pngAsset(HomeFragment.toGrayscale(null, picture)), gray.values.get("backgroundImage"));
        assertNotEquals(AppRule.pngAsset(picture), gray.values.get("backgroundImage"));
        AppRule.assertColours(gray, LIGHT_BLUE, RED, HOUR_FALLBACK);
    }

    @Test
    public void leavingBeforeThePalettesAreReadyIsNoCrash() throws Exception {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        pickOwnPicture();
        // Destroying the page right after this click must not crash, and no palette result may
        // send afterwards, not even the one for the picked picture.
        activity.findViewById(R.id.second_home_fragment).findViewById(R.id.image3).performClick();
        AppRule.screen.pause().stop().destroy();
        AppRule.idleFor(300);
        assertEquals(0, PairedWatch.dataItems().size());
    }

    @Test
    public void switchesBeforeAnyPictureSendNothing() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        // With no picture selected yet, a switch change sends nothing.
        view(R.id.switchUseSecondPalette).performClick();
        AppRule.idleFor(300);
        assertEquals(0, PairedWatch.dataItems().size());
    }

    @Test
    public void colourRules() {
        assertEquals(SECOND_FALLBACK, HomeFragment.adjustHandColor(null, Color.WHITE, "second"));
        assertEquals(MINUTE_FALLBACK, HomeFragment.adjustHandColor(null, Color.BLACK, "minute"));
        assertEquals(HOUR_FALLBACK, HomeFragment.adjustHandColor(null, Color.WHITE, "hour"));
        // An unknown hand name falls back like the hour hand.
        assertEquals(HOUR_FALLBACK, HomeFragment.adjustHandColor(null, Color.BLACK, "other"));
        // A near-black colour is kept as it is.
        assertEquals(0xFF010101, HomeFragment.adjustHandColor(null, 0xFF010101, "second"));
        // A null hand name throws instead of falling back.
        assertThrows(NullPointerException.class, () -> HomeFragment.adjustHandColor(null, Color.WHITE, null));

        // hue 210, saturation 2/3, value 0.6
        int muted = Color.rgb(51, 102, 153);
        HomeFragment fragment = new HomeFragment();
        ColorPalette.ColorSwatch swatch = new ColorPalette.ColorSwatch(muted);
        // A missing swatch gives white.
        assertEquals(Color.WHITE, HomeFragment.paletteSwatchColor(fragment, null));
        // By default, with both switches on, the hue is kept and saturation and value are both set
        // to 1.
        assertEquals(Color.HSVToColor(new float[] {210f, 1f, 1f}), HomeFragment.paletteSwatchColor(fragment, swatch));
        fragment.generateBrightColors = false;
        // With bright off, the swatch keeps its value of 0.6 but is still fully saturated.
        assertEquals(Color.HSVToColor(new float[] {210f, 1f, 0.6f}), HomeFragment.paletteSwatchColor(fragment, swatch));
        fragment.generateSaturatedColors = false;
        // With both switches off, the swatch colour comes back unchanged.
        assertEquals(muted, HomeFragment.paletteSwatchColor(fragment, swatch));

        Bitmap gray = HomeFragment.toGrayscale(null, Bitmap.createBitmap(new int[] {RED}, 1, 1, Bitmap.Config.ARGB_8888));
        int pixel = gray.getPixel(0, 0);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // Red turns into an even gray that is not black.
        assertNotEquals(0, Color.red(pixel));
    }
}
