// Stand-in for the palette library that the app was built against: it hands on to androidx.palette.
package palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

/// The colour palette of a bitmap.
public final class ColorPalette {
    private final Palette palette;

    private ColorPalette(Palette palette) {
        this.palette = palette;
    }

    /// The swatch that best fits the target (see PaletteTarget), or null.
    public ColorSwatch getSwatch(Target target) {
        Palette.Swatch swatch = palette.getSwatchForTarget(target);
        return swatch == null ? null : new ColorSwatch(swatch.getRgb());
    }

    public interface PaletteListener {
        /// Gets the palette on the main thread; null when none could be made.
        void onPaletteReady(ColorPalette palette);
    }

    public static final class PaletteBuilder {
        private final Palette.Builder builder;

        public PaletteBuilder(Bitmap bitmap) {
            builder = Palette.from(bitmap);
        }

        /// Makes the palette in the background and hands it to the listener.
        public void generateAsync(PaletteListener listener) {
            builder.generate(palette -> listener.onPaletteReady(palette == null ? null : new ColorPalette(palette)));
        }
    }

    public static final class ColorSwatch {
        private final int rgb;

        public ColorSwatch(int rgb) {
            this.rgb = rgb;
        }

        /// A new array with the hue, saturation and value of the swatch's colour.
        public float[] getHsv() {
            float[] hsv = new float[3];
            Color.colorToHSV(rgb, hsv);
            return hsv;
        }
    }
}
