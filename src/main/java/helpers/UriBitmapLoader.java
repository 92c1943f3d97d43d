/*
 * Opens the Uri through the given ContentResolver and decodes it with BitmapFactory.
 * Try-with-resources closes the stream whether decoding returns or throws.
 */
package helpers;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/// Decodes the picture behind a content or file Uri.
public final class UriBitmapLoader {
    private final Uri uri;
    private final ContentResolver contentResolver;

    public UriBitmapLoader(Uri uri, ContentResolver contentResolver) {
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    public Bitmap load() throws IOException {
        try (InputStream in = contentResolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for bytes it cannot read as an image; that case becomes an
            // IOException naming the Uri.
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return bitmap;
        }
    }
}
