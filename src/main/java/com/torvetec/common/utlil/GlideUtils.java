package com.torvetec.common.utlil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvetec.common.R;

/**
 * Loads images as bitmaps without cross-fade, so rounded image views can draw them.
 */
public class GlideUtils {

    public static void loadImageAsBitmap(Context context, String url, ImageView imageView) {
        // The placeholder is also the error image, so a failed load looks the same as one still in
        // progress.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.common_image_placeholder)
                .error(R.drawable.common_image_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * For avatars: an empty url shows the avatar placeholder.
     */
    public static void loadAvatarAsBitmap(Context context, String url, ImageView imageView) {
        // TextUtils.isEmpty also treats a null url as empty.
        if (TextUtils.isEmpty(url)) {
            // Drops any load still pending for this view, which would otherwise replace the
            // placeholder later.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.common_avatar_placeholder);
            return;
        }
        // This is the same chain as loadImageAsBitmap, with the avatar placeholder instead.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.common_avatar_placeholder)
                .error(R.drawable.common_avatar_placeholder)
                .dontAnimate()
                .into(imageView);
    }
}
