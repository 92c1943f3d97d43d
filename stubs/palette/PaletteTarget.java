// Stand-in for the palette library that the app was built against: androidx.palette's targets.
package palette;

import androidx.palette.graphics.Target;

public final class PaletteTarget {
    public static final Target LIGHT_VIBRANT = Target.LIGHT_VIBRANT;
    public static final Target VIBRANT = Target.VIBRANT;
    public static final Target LIGHT_MUTED = Target.LIGHT_MUTED;
    public static final Target MUTED = Target.MUTED;
    public static final Target DARK_MUTED = Target.DARK_MUTED;
    public static final Target DARK_VIBRANT = Target.DARK_VIBRANT;

    private PaletteTarget() {
    }
}
