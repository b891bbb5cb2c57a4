package com.torvetec.common.utlil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Turns server HTML into text for a TextView. With a target view, &lt;img&gt; images are loaded
 * and shown in it when they arrive, scaled down to its width.
 */
public class TextViewHtmlUtils {

    public static Spanned createSpanned(String html, final TextView target, final Context context) {
        Html.ImageGetter imageGetter = null;
        // When target is null, the image getter stays null, and Html loads no images.
        if (target != null) {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    final UrlDrawable urlDrawable = new UrlDrawable();
                    Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            float density = context.getResources().getDisplayMetrics().density;
                            // Bitmap pixels are multiplied by the density. For example, a
                            // 200-pixel-wide image at density 2 becomes 400 wide.
                            int width = (int) (resource.getWidth() * density);
                            int height = (int) (resource.getHeight() * density);
                            // This is the target's content width. It is 0 or less before the
                            // target is laid out, and then no scaling is done.
                            int maxWidth = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                            if (maxWidth > 0 && width > maxWidth) {
                                // This keeps the aspect ratio. For example, 400x300 with a
                                // maxWidth of 320 gives 300*320/400 = 240. Multiplying before
                                // dividing keeps precision in integer arithmetic.
                                height = height * maxWidth / width;
                                width = maxWidth;
                            }
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                            // The inner drawable draws within its own bounds, while the outer
                            // bounds are the space the text layout reserves, so both must get the
                            // same size.
                            drawable.setBounds(0, 0, width, height);
                            urlDrawable.drawable = drawable;
                            urlDrawable.setBounds(0, 0, width, height);
                            // Setting the same text again lays it out with the image's new size.
                            target.setText(target.getText());
                        }
                    });
                    return urlDrawable;
                }
            };
        }
        // A null html is treated as empty text.
        return Html.fromHtml(html == null ? "" : html, imageGetter, null);
    }

    /**
     * Stands in for an image until it has loaded; empty until then.
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * This stays null until the image arrives, and draw skips it until then.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
