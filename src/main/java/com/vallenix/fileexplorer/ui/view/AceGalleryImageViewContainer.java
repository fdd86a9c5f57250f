package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldevia.file.manager.R;

import java.io.File;

import app.core.GalleryItem;

/** One gallery page's picture (GalleryFragment): a still image and, over it, the view that shows an animated one. */
public class AceGalleryImageViewContainer extends FrameLayout {
    public final ImageView imageView;
    public final ImageView gifImageView;
    // ImagePreviewFragment's states: the still and animated image, a progress view with the item's
    // path (message) and an error text
    public final View imageLayout;
    public final View gifLayout;
    public final View progressView;
    public final TextView errorView;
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
        imageLayout = imageView;
        gifLayout = gifImageView;
        LinearLayout progress = new LinearLayout(context);
        progress.setOrientation(LinearLayout.VERTICAL);
        progress.setGravity(Gravity.CENTER);
        progress.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setId(R.id.message);
        progress.addView(message);
        progressView = progress;
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        for (View state : new View[]{progressView, errorView}) {
            state.setVisibility(GONE);
            addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public static void changeVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows message in place of the image. */
    public void showError(String message) {
        changeVisibility(imageLayout, GONE);
        changeVisibility(gifLayout, GONE);
        changeVisibility(progressView, GONE);
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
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
        Glide.with(this).clear(gif ? imageView : gifImageView);
        Glide.with(this).load(source).into(gif ? gifImageView : imageView);
    }
}
