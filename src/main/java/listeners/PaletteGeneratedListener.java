/*
 * On each palette result, every one of six slots chooses its check or circle icon, turns its
 * swatch into a colour by SecondHomeFragment's rules, inverts it when complementary colours are
 * on, applies the hand's fallback and tints the icon. The fragment's switch fields are read when
 * the result arrives. Only the three hand colours of the active row are sent.
 */
package listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.palette.graphics.Target;

import bindings.SecondHomeContentBinding;

import com.dortavik.hexagonshybrid.SecondHomeFragment;

import java.util.Arrays;

import palette.ColorPalette;
import palette.PaletteTarget;

/**
 * Takes the palette of SecondHomeFragment's selected image: marks the active row, tints the six
 * icons, previews the image and sends it with the three colours of the active row to the watch.
 */
public final class PaletteGeneratedListener implements ColorPalette.PaletteListener {
    /**
     * TARGETS[i] belongs to icons[i]; the first three targets make up the first palette row.
     */
    private static final Target[] TARGETS = {PaletteTarget.LIGHT_VIBRANT, PaletteTarget.VIBRANT,
            PaletteTarget.LIGHT_MUTED, PaletteTarget.MUTED, PaletteTarget.DARK_MUTED, PaletteTarget.DARK_VIBRANT};
    /**
     * Slot i drives hand HANDS[i % 3]. For example, slots 1 and 4 both colour the minute hand.
     */
    private static final String[] HANDS = {"second", "minute", "hour"};

    private final SecondHomeFragment fragment;

    public PaletteGeneratedListener(SecondHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaletteReady(ColorPalette palette) {
        // A null palette, or a fragment whose binding is null, ends here with nothing drawn or
        // sent.
        if (palette == null || fragment.binding == null) {
            return;
        }
        SecondHomeContentBinding views = (SecondHomeContentBinding) fragment.binding.b;
        // slots 1-3 are the first palette and 4-6 the second, each as second, minute and hour hand
        ImageView[] icons = {views.lightVibrantImageview, views.vibrantImageview, views.lightMutedImageview,
                views.mutedImageview, views.darkMutedImageview, views.darkVibrantImageview};
        int[] swatchColors = new int[6];
        int[] handColors = new int[6];
        for (int i = 0; i < 6; i++) {
            // When useSecondPalette is false, slots 0-2 get the check; when it is true, slots 3-5
            // do.
            boolean activeRow = (i >= 3) == fragment.useSecondPalette;
            icons[i].setImageDrawable(activeRow ? fragment.getCheckDrawable() : fragment.getCircleDrawable());
            swatchColors[i] = SecondHomeFragment.swatchToColor(fragment, palette.getSwatch(TARGETS[i]));
            int color = fragment.complementaryColors
                    ? SecondHomeFragment.invertColor(fragment, swatchColors[i]) : swatchColors[i];
            handColors[i] = SecondHomeFragment.applyFallbackColor(fragment, color, HANDS[i % 3]);
            icons[i].getDrawable().setTint(handColors[i]);
        }
        // These fields keep the swatch colours from before inversion and fallback.
        fragment.lightVibrantColor = swatchColors[0];
        fragment.vibrantColor = swatchColors[1];
        fragment.lightMutedColor = swatchColors[2];
        fragment.mutedColor = swatchColors[3];
        fragment.darkMutedColor = swatchColors[4];
        fragment.darkVibrantColor = swatchColors[5];

        // With the second palette, first is 3 and the copy takes handColors[3..5]; otherwise it
        // takes [0..2].
        int first = fragment.useSecondPalette ? 3 : 0;
        int[] colors = Arrays.copyOfRange(handColors, first, first + 3);
        Bitmap bitmap = fragment.grayscaleImage
                ? SecondHomeFragment.toGrayscale(fragment, fragment.selectedBitmap) : fragment.selectedBitmap;
        views.imagePreview.setImageBitmap(bitmap);
        SecondHomeFragment.uploadImage(bitmap, colors, fragment.getActivity());
    }
}
