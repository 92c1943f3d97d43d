/*
 * Robolectric tests of the second home screen. They tap preset images with a watch app ready or
 * not, then toggle the palette switches, and check the toast, the data items the in-process watch
 * received, the preview pixels and the swatch icons. The static colour helpers are checked
 * directly. The test reads data items by their running count, so each tap or toggle is expected to
 * send exactly one more item.
 */
package com.dortavik.hexagonshybrid;

import static com.dortavik.hexagonshybrid.AppRule.HOUR_FALLBACK;
import static com.dortavik.hexagonshybrid.AppRule.MINUTE_FALLBACK;
import static com.dortavik.hexagonshybrid.AppRule.SECOND_FALLBACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import palette.ColorPalette;
import wearable.DataItemEntry;
import wearable.PairedWatch;

@RunWith(RobolectricTestRunner.class)
public class SecondHomeFragmentTest {
    /// The colour of preset image3, which Palette reads unchanged as the vibrant swatch.
    private static final int BLUE = Color.rgb(24, 136, 224);

    /**
     * Set by each test through AppRule.start; screen() and tap() read it, so they work only after
     * that call.
     */
    private MainActivity2 activity;

    private View screen() {
        return activity.findViewById(R.id.second_home_fragment);
    }

    /**
     * Ids are resolved under the fragment's root, not the whole activity.
     */
    private void tap(int id) {
        screen().findViewById(id).performClick();
    }

    @Test
    public void tappingAPresetWhenReadySendsIt() {
        // The boolean selects the ready or not-ready case named by each test.
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        tap(R.id.image3);
        assertEquals(activity.getString(R.string.msg_please_wait_en), ShadowToast.getTextOfLatestToast());

        DataItemEntry item = AppRule.dataItem(1);
        assertEquals(AppRule.pngAsset(MainActivity2.image3Bitmap), item.values.get("backgroundImage"));
        // Only the minute colour comes from the image: the vibrant swatch pushed to full
        // saturation and value. Second and hour keep their fallbacks.
        AppRule.assertColours(item, SECOND_FALLBACK, AppRule.pureHue(BLUE), HOUR_FALLBACK);
        // The preview shows the preset unchanged, so its pixel matches the swatch source colour.
        assertEquals(BLUE, AppRule.preview(screen()).getPixel(48, 60));
        AppRule.assertIcon(screen().findViewById(R.id.vibrant_imageview), true, AppRule.pureHue(BLUE));
        AppRule.assertIcon(screen().findViewById(R.id.lightMuted_imageview), true, HOUR_FALLBACK);
        // false with a fallback marks a swatch that the palette did not supply.
        AppRule.assertIcon(screen().findViewById(R.id.muted_imageview), false, SECOND_FALLBACK);
    }

    @Test
    public void tappingAPresetWhenNotReadyOnlyTellsSo() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), false);
        tap(R.id.image1);
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_en), ShadowToast.getTextOfLatestToast());

        // A watch without the app counts as connected, yet a tap still gives the not-connected
        // toast.
        PairedWatch.connect("watch without the app", false);
        AppRule.waitFor(() -> MainActivity2.isConnected);
        tap(R.id.image2);
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_en), ShadowToast.getTextOfLatestToast());
        // Idling first shows that no item was sent late.
        AppRule.idleFor(300);
        assertEquals(0, PairedWatch.dataItems().size());
    }

    @Test
    public void optionsRebuildThePaletteAndSendAgain() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);
        tap(R.id.image3);
        AppRule.dataItem(1);

        // The second palette moves the minute colour to the dark muted swatch, whose fallback is
        // used here, and disables the vibrant icon.
        tap(R.id.switchUseSecondPalette);
        AppRule.assertColours(AppRule.dataItem(2), SECOND_FALLBACK, MINUTE_FALLBACK, HOUR_FALLBACK);
        AppRule.assertIcon(screen().findViewById(R.id.darkMuted_imageview), true, MINUTE_FALLBACK);
        AppRule.assertIcon(screen().findViewById(R.id.vibrant_imageview), false, AppRule.pureHue(BLUE));
        tap(R.id.switchUseSecondPalette);
        AppRule.dataItem(3);

        tap(R.id.switchGenerateComplementaryColors);
        // Complementary mode inverts the pure hue of the vibrant swatch.
        AppRule.assertColours(AppRule.dataItem(4), SECOND_FALLBACK, AppRule.invert(AppRule.pureHue(BLUE)), HOUR_FALLBACK);
        tap(R.id.switchGenerateComplementaryColors);
        AppRule.dataItem(5);

        // Both switches start on; turning each off sends one item (6, then 7), leaving the raw
        // swatch colour.
        tap(R.id.switchGenerateBrightColors);
        tap(R.id.switchGenerateSaturatedColors);
        AppRule.assertColours(AppRule.dataItem(7), SECOND_FALLBACK, BLUE, HOUR_FALLBACK);

        tap(R.id.switchGenerateGrayscaleImage);
        DataItemEntry gray = AppRule.dataItem(8);
        // The sent background is the grayscale copy, not the preset, and the preview's red and
        // blue channels then match.
        assertEquals(AppRule.pngAsset(SecondHomeFragment.toGrayscale(null, MainActivity2.image3Bitmap)),
                gray.values.get("backgroundImage"));
        assertNotEquals(AppRule.pngAsset(MainActivity2.image3Bitmap), gray.values.get("backgroundImage"));
        int pixel = AppRule.preview(screen()).getPixel(48, 60);
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void colourRules() {
        // White and black count as missing colours and take the fallback for their hand; any other
        // value, such as -2, passes through.
        assertEquals(SECOND_FALLBACK, SecondHomeFragment.applyFallbackColor(null, Color.WHITE, "second"));
        assertEquals(MINUTE_FALLBACK, SecondHomeFragment.applyFallbackColor(null, Color.BLACK, "minute"));
        assertEquals(HOUR_FALLBACK, SecondHomeFragment.applyFallbackColor(null, Color.WHITE, "hour"));
        assertEquals(-2, SecondHomeFragment.applyFallbackColor(null, -2, "second"));

        // hue 210, saturation 2/3, value 0.6
        int muted = Color.rgb(51, 102, 153);
        SecondHomeFragment fragment = new SecondHomeFragment();
        ColorPalette.ColorSwatch swatch = new ColorPalette.ColorSwatch(muted);
        // A null swatch gives white. For rgb(51,102,153), HSV is 210, 2/3, 0.6: the defaults raise
        // it to 210, 1, 1. Saturation off keeps 2/3 at value 1. Both off return it unchanged.
        assertEquals(Color.WHITE, SecondHomeFragment.swatchToColor(fragment, null));
        assertEquals(Color.HSVToColor(new float[] {210f, 1f, 1f}), SecondHomeFragment.swatchToColor(fragment, swatch));
        fragment.saturatedColors = false;
        assertEquals(Color.HSVToColor(new float[] {210f, 2f / 3, 1f}), SecondHomeFragment.swatchToColor(fragment, swatch));
        fragment.brightColors = false;
        assertEquals(muted, SecondHomeFragment.swatchToColor(fragment, swatch));
        // Alpha becomes FF and each channel becomes 255 minus itself: 0x10 to 0xEF, 0x20 to 0xDF,
        // 0x30 to 0xCF.
        assertEquals(0xFFEFDFCF, SecondHomeFragment.invertColor(null, 0x80102030));
    }
}
