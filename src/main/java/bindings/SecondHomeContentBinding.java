/*
 * Holds the nineteen views of the second screen's content, each set once by the constructor.
 * FragmentSecondHomeBinding keeps it in its Object field b, and PaletteGeneratedListener casts it
 * back from there. The content repeats the home screen's five switches and six swatch icons under
 * the same ids, so lookups have to be scoped to the right fragment. In place of the pick button
 * and greeting, it has six picture views and a status line.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/// The views of activity_main1_second that SecondHomeFragment and its palette listener use.
public final class SecondHomeContentBinding {
    public final ImageView darkMutedImageview;
    public final ImageView darkVibrantImageview;
    /**
     * HomeFragmentTest clicks image3 and then destroys the page at once, and expects no data item
     * to reach the watch.
     */
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    /**
     * PaletteGeneratedListener sets this to the selected bitmap on each palette result, or to its
     * gray copy when the grayscale switch is on.
     */
    public final ImageView imagePreview;
    public final ImageView lightMutedImageview;
    public final ImageView lightVibrantImageview;
    public final ImageView mutedImageview;
    public final SwitchMaterial switchGenerateBrightColors;
    public final SwitchMaterial switchGenerateComplementaryColors;
    public final SwitchMaterial switchGenerateGrayscaleImage;
    public final SwitchMaterial switchGenerateSaturatedColors;
    public final SwitchMaterial switchUseSecondPalette;
    /**
     * Shows the same words as the home button when there is no watch or no watch app, and the pick
     * label once a watch with the app is found (MainActivity2Test).
     */
    public final TextView txtPickSingleImage;
    public final ImageView vibrantImageview;

    /**
     * Thirteen of the parameters are ImageView, so passing two of them in the wrong order compiles
     * and binds the wrong view.
     */
    public SecondHomeContentBinding(ImageView darkMutedImageview, ImageView darkVibrantImageview,
            ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5,
            ImageView image6, ImageView imagePreview, ImageView lightMutedImageview,
            ImageView lightVibrantImageview, ImageView mutedImageview,
            SwitchMaterial switchGenerateBrightColors, SwitchMaterial switchGenerateComplementaryColors,
            SwitchMaterial switchGenerateGrayscaleImage, SwitchMaterial switchGenerateSaturatedColors,
            SwitchMaterial switchUseSecondPalette, TextView txtPickSingleImage,
            ImageView vibrantImageview) {
        this.darkMutedImageview = darkMutedImageview;
        this.darkVibrantImageview = darkVibrantImageview;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.imagePreview = imagePreview;
        this.lightMutedImageview = lightMutedImageview;
        this.lightVibrantImageview = lightVibrantImageview;
        this.mutedImageview = mutedImageview;
        this.switchGenerateBrightColors = switchGenerateBrightColors;
        this.switchGenerateComplementaryColors = switchGenerateComplementaryColors;
        this.switchGenerateGrayscaleImage = switchGenerateGrayscaleImage;
        this.switchGenerateSaturatedColors = switchGenerateSaturatedColors;
        this.switchUseSecondPalette = switchUseSecondPalette;
        this.txtPickSingleImage = txtPickSingleImage;
        this.vibrantImageview = vibrantImageview;
    }
}
