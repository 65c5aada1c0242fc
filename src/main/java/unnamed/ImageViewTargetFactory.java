package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> ResourceTarget<ImageView, Z> createTarget(ImageView view, Class<Z> clazz) {
        // Bitmap must match exactly, while any Drawable subclass is accepted; every other resource
        // type throws instead of returning a target.
        if (Bitmap.class.equals(clazz)) {
            return (ResourceTarget<ImageView, Z>) new BitmapViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ResourceTarget<ImageView, Z>) new DrawableViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
