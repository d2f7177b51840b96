/*
 * Data-binding adapters that load an image into an ImageView through Glide; the file-transfer
 * variant shows an Integer directly as a drawable resource.
 */
package app.share;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class ImageBindings {

    @BindingAdapter("LoadImg")
    public static void loadImage(ImageView view, Object url) {
        Glide.with(view).load(url).into(view);
    }

    @BindingAdapter("LoadFileTransferImg")
    public static void loadFileTransferImage(ImageView view, Object obj) {
        if (obj instanceof Integer) {
            view.setImageResource((Integer) obj);
        } else {
            Glide.with(view).load(obj).into(view);
        }
    }
}
