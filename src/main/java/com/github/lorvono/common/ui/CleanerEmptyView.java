/*
 * Empty-state view that inflates a layout holding an image and a tip text, optionally taking both
 * from XML attributes, and lets callers swap either one later. Click listeners set on it go to the
 * image only.
 */
package com.github.lorvono.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public class CleanerEmptyView extends FrameLayout {
    public ImageView imageView;
    public TextView tipsView;

    public CleanerEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable is read as the drawable and index 1 as the text. Both are read
        // before recycling and applied only after setupViews has created the child views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.c);
        Drawable image = a.getDrawable(0);
        CharSequence tips = a.getText(1);
        a.recycle();
        setupViews(context);
        // A missing attribute leaves whatever the inflated layout already shows.
        if (image != null)
            imageView.setImageDrawable(image);
        if (tips != null)
            tipsView.setText(tips);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.br, this, true);
        imageView = findViewById(R.id.image);
        tipsView = findViewById(R.id.tips);
    }

    public void setImage(int resid) {
        imageView.setImageResource(resid);
    }

    public void setTips(int resid) {
        tipsView.setText(resid);
    }

    public void setTips(CharSequence text) {
        tipsView.setText(text);
    }

    public void setImageVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden image takes no space.
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        imageView.setOnClickListener(l);
    }
}
