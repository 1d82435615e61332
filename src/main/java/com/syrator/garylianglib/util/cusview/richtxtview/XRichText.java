/*
 * Turns an HTML string into spannable text with tappable links and images, shows it, then fills in
 * the images from a background thread. text() parses with an image getter that returns empty
 * placeholders. It wraps each link and image in a ClickableSpan that asks the callback, then
 * starts one thread that calls the ImageLoader for each url in reading order. Each result is
 * posted to the main thread, where showImage fits it to the content width, lets the callback
 * adjust it, swaps it into the shared builder and calls setText again. The generation counter
 * drops results from an earlier text().
 */
package com.syrator.garylianglib.util.cusview.richtxtview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import com.syrator.garylianglib.util.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 富文本: shows simple HTML (android.text.Html). Links and images are tappable through the
 * callback; images come from the imageDownloader, loaded one after another on a background thread
 * and put in place on the main thread. Usage: callback(cb).imageDownloader(loader).text(html).
 */
public class XRichText extends AppCompatTextView {

    /**
     * Read when a click or load happens rather than captured, so replacing it also affects text
     * already shown.
     */
    private BaseClickCallback callback;
    /**
     * Copied into a local when loading starts, so a later change only affects the next text().
     */
    private ImageLoader imageLoader;
    /** 每次text()加一: images of an older text are dropped */
    private int generation;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(BaseClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Shows html (null shows nothing).
     */
    public void text(String html) {
        // Pre-increment gives each call a new number; posted image results compare it with the
        // field and do nothing once another text() has run.
        final int gen = ++generation;
        final SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html,
                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // 占位, replaced once loaded
                        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
                        // Zero bounds make each image take no space until its bitmap arrives.
                        placeholder.setBounds(0, 0, 0, 0);
                        return placeholder;
                    }
                }, null));

        // Each link span is replaced over the same range; the callback sees the url first, and
        // returning true stops the URLSpan's own click action.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replaceSpan(text, span, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(span.getURL())) {
                        span.onClick(widget);
                    }
                }
            });
        }

        // Sorted by start offset so index i is the i-th image in reading order, which the url
        // list, the click positions and the load order all share.
        final ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        final List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            // The image keeps its ImageSpan for drawing; this extra ClickableSpan over the same
            // range reports a tap with all urls and this index.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onImageClick(urls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Shown at once with placeholders; each later image load calls setText again with the same
        // builder.
        setText(text);
        // Without this movement method, ClickableSpan taps never reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        // With nothing to load, the first-image callback fires right after the text is set.
        if (images.length == 0 || imageLoader == null) {
            if (callback != null) {
                callback.onLoadFirstVisIMG();
            }
            return;
        }
        // The background thread uses the loader in effect at this call.
        final ImageLoader loader = imageLoader;
        // One thread per text() call loads the images strictly one after another, so a slow url
        // delays every later one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < images.length; i++) {
                    Bitmap bitmap = null;
                    try {
                        // Any exception is logged and the image is treated as missing (null).
                        bitmap = loader.getBitmap(urls.get(i));
                    } catch (Exception e) {
                        L.e("XRichText", "image failed: " + urls.get(i) + " " + e);
                    }
                    final Bitmap loaded = bitmap;
                    final int position = i;
                    // View.post runs the update on the main thread, where the builder and the view
                    // are changed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer text() has replaced the content, so this builder is no
                            // longer the one shown.
                            if (gen != generation) {
                                return;
                            }
                            showImage(text, images, position, loaded);
                            // Fires once the first image is handled, even when its bitmap was null
                            // and nothing was drawn.
                            if (position == 0 && callback != null) {
                                callback.onLoadFirstVisIMG();
                            }
                        }
                    });
                }
            }
        }, "XRichText-images").start();
    }

    private void showImage(SpannableStringBuilder text, ImageSpan[] images, int position, Bitmap bitmap) {
        // A failed load leaves the zero-size placeholder in place.
        if (bitmap == null) {
            return;
        }
        ImageHolder holder = new ImageHolder(bitmap.getWidth(), bitmap.getHeight());
        // Content width; it is 0 or less before layout, and then no scaling is done.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // 宽于控件时等比缩小
        if (maxWidth > 0 && holder.width > maxWidth) {
            // Height is computed first from the old width to keep the ratio: 1200x800 into 600
            // gives 800*600/1200 = 400, so 600x400; integer division rounds down.
            holder.height = holder.height * maxWidth / holder.width;
            holder.width = maxWidth;
        }
        if (callback != null) {
            callback.onFix(holder);
        }
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // Centring needs style CENTER and spare room: maxWidth 600 and width 400 give left 100;
        // style stays null unless onFix set it.
        int left = holder.style == Style.CENTER && maxWidth > holder.width ? (maxWidth - holder.width) / 2 : 0;
        drawable.setBounds(left, 0, left + holder.width, holder.height);
        ImageSpan shown = new ImageSpan(drawable, images[position].getSource());
        replaceSpan(text, images[position], shown);
        // Keeps the array pointing at the span now attached to the builder.
        images[position] = shown;
        setText(text);
    }

    /**
     * Puts span over exactly the range old covered, with exclusive ends so text inserted at either
     * edge is not included.
     */
    private static void replaceSpan(SpannableStringBuilder text, Object old, Object span) {
        int start = text.getSpanStart(old);
        int end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 图片尺寸 (px) and placement, handed to BaseClickCallback.onFix.
     */
    public static class ImageHolder {

        /**
         * Start as the bitmap's pixel size, then are scaled to the view and may be changed in
         * onFix.
         */
        private int width;
        private int height;
        /**
         * Null by default, which places the image at the left edge.
         */
        private Style style;

        ImageHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    /**
     * 图片位置; without a style an image starts at the left edge.
     */
    public enum Style {
        CENTER
    }
}
