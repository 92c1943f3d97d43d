/*
 * Checks that at page start both screens take their labels from the device language. It also
 * checks that the watch state on the home button and on the second screen's status line follows
 * the watch: no watch, a watch without the app, and a watch with it. A later connection reaches
 * the screens through the listener that startMessenger registers, which runs getConnectedNodes and
 * refreshes both fragments. Because that arrives later, those checks poll with AppRule.waitFor.
 */
package com.dortavik.hexagonshybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wearable.PairedWatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private MainActivity2 activity;

    /**
     * The home screen shows the watch state as this button's label.
     */
    private String buttonText() {
        return ((Button) activity.findViewById(R.id.btn_pick_single_image)).getText().toString();
    }

    /**
     * The second screen shows the same state as text.
     */
    private String statusText() {
        return ((TextView) activity.findViewById(R.id.txt_pick_single_image)).getText().toString();
    }

    @Test
    public void startsWithEnglishLabelsOnBothScreens() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), false);

        assertFalse(MainActivity2.isPersian);
        assertEquals(activity.getString(R.string.txt_intro_en),
                ((TextView) activity.findViewById(R.id.txt_hello)).getText().toString());
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_en), buttonText());
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_en), statusText());
        // The second screen's switches also follow the language.
        assertEquals(activity.getString(R.string.switch_black_and_white_en), ((TextView) activity
                .findViewById(R.id.second_home_fragment).findViewById(R.id.switchGenerateGrayscaleImage)).getText().toString());
    }

    @Test
    @Config(qualifiers = "fa")
    public void startsWithPersianLabelsWhenTheDeviceIsPersian() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), false);

        assertTrue(MainActivity2.isPersian);
        assertEquals(activity.getString(R.string.txt_intro_fa),
                ((TextView) activity.findViewById(R.id.txt_hello)).getText().toString());
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_fa), buttonText());
        assertEquals(activity.getString(R.string.btn_title_for_not_connected_fa), statusText());
        assertEquals(activity.getString(R.string.switch_second_palette_fa), ((TextView) activity
                .findViewById(R.id.second_home_fragment).findViewById(R.id.switchUseSecondPalette)).getText().toString());
    }

    @Test
    public void watchStatusFollowsAWatchThatConnectsLater() {
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), false);
        Button button = activity.findViewById(R.id.btn_pick_single_image);
        // State 1: with no watch, the button is not clickable.
        assertFalse(button.isClickable());

        // A watch without the app gives state 2: the label changes, but the button stays
        // unclickable.
        PairedWatch.connect("watch without the app", false);
        AppRule.waitFor(() -> buttonText().equals(activity.getString(R.string.btn_title_for_not_installed_en)));
        assertFalse(button.isClickable());
        assertEquals(activity.getString(R.string.btn_title_for_not_installed_en), statusText());

        // A watch with the app gives installedNode a value, which is state 3. The button becomes
        // clickable and the status line switches to the pick label.
        PairedWatch.connect("watch with the app", true);
        AppRule.waitFor(() -> buttonText().equals(activity.getString(R.string.btn_title_for_installed_en)));
        assertTrue(button.isClickable());
        assertEquals(activity.getString(R.string.lbl_pick_single_image_en), statusText());
    }

    @Test
    public void aWatchWithTheAppIsFoundOnResume() {
        // A watch that is connected before start is found by the look-up at resume, without the
        // listener.
        activity = AppRule.start(new Intent(Intent.ACTION_MAIN), true);

        AppRule.waitFor(() -> buttonText().equals(activity.getString(R.string.btn_title_for_installed_en)));
        assertTrue(((Button) activity.findViewById(R.id.btn_pick_single_image)).isClickable());
        assertEquals(activity.getString(R.string.lbl_pick_single_image_en), statusText());
    }
}
