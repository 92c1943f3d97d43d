// Stand-in for the drawable helper that the app was built against: it hands on to appcompat.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
