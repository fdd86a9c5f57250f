package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.core.GalleryItem;

/** One gallery page's picture (GalleryFragment): a still image and, over it, the view that shows an animated one. */
public class AceGalleryImageViewContainer extends FrameLayout {
    public final ImageView imageView;
    public final ImageView gifImageView;
    public GalleryItem item;
    // What was loaded last: a path or a uri, loaded again by refresh
    public Object source;

    public AceGalleryImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        gifImageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(gifImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getGifImageView() {
        return gifImageView;
    }

    public void bindItem(GalleryItem item) {
        this.item = item;
    }

    public void loadPath(String path) {
        load(new File(path));
    }

    public void loadUri(GalleryItem item, Uri uri) {
        this.item = item;
        load(uri);
    }

    public void refresh() {
        if (source != null) {
            load(source);
        }
    }

    private void load(Object source) {
        this.source = source;
        boolean gif = item != null && "image/gif".equals(item.getMimeType());
        Glide.with(this).load(source).into(gif ? gifImageView : imageView);
    }
}
