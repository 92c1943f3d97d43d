/*
 * Holds the fourteen views of the home content that HomeFragment reads and updates, each set once
 * by the constructor. FragmentHomeBinding keeps it in its field b, which is typed Object, so code
 * that reaches it there has to cast. In HomeFragmentTest, lightVibrant, vibrant and lightMuted
 * show the first palette's second, minute and hour colours, and muted, darkMuted and darkVibrant
 * show the second palette's.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/// The views of activity_main1 that HomeFragment uses.
public final class HomeViewsBinding {
    /**
     * Opens the image chooser with request code 101. Its label shows the watch state, and in
     * MainActivity2Test it becomes clickable only once a watch with the app is found.
     */
    public final Button btnPickSingleImage;
    public final ImageView darkMutedImageview;
    public final ImageView darkVibrantImageview;
    public final ImageView imagePreview;
    public final ImageView lightMutedImageview;
    public final ImageView lightVibrantImageview;
    public final ImageView mutedImageview;
    public final SwitchMaterial switchGenerateBrightColors;
    public final SwitchMaterial switchGenerateComplementaryColors;
    public final SwitchMaterial switchGenerateGrayscaleImage;
    public final SwitchMaterial switchGenerateSaturatedColors;
    public final SwitchMaterial switchUseSecondPalette;
    public final TextView txtHello;
    public final ImageView vibrantImageview;

    /**
     * The parameters follow the fields' alphabetical order. Seven are ImageView and five
     * SwitchMaterial, so swapping two of one type still compiles and binds the wrong view.
     */
    public HomeViewsBinding(Button btnPickSingleImage, ImageView darkMutedImageview,
            ImageView darkVibrantImageview, ImageView imagePreview, ImageView lightMutedImageview,
            ImageView lightVibrantImageview, ImageView mutedImageview,
            SwitchMaterial switchGenerateBrightColors, SwitchMaterial switchGenerateComplementaryColors,
            SwitchMaterial switchGenerateGrayscaleImage, SwitchMaterial switchGenerateSaturatedColors,
            SwitchMaterial switchUseSecondPalette, TextView txtHello, ImageView vibrantImageview) {
        this.btnPickSingleImage = btnPickSingleImage;
        this.darkMutedImageview = darkMutedImageview;
        this.darkVibrantImageview = darkVibrantImageview;
        this.imagePreview = imagePreview;
        this.lightMutedImageview = lightMutedImageview;
        this.lightVibrantImageview = lightVibrantImageview;
        this.mutedImageview = mutedImageview;
        this.switchGenerateBrightColors = switchGenerateBrightColors;
        this.switchGenerateComplementaryColors = switchGenerateComplementaryColors;
        this.switchGenerateGrayscaleImage = switchGenerateGrayscaleImage;
        this.switchGenerateSaturatedColors = switchGenerateSaturatedColors;
        this.switchUseSecondPalette = switchUseSecondPalette;
        this.txtHello = txtHello;
        this.vibrantImageview = vibrantImageview;
    }
}
