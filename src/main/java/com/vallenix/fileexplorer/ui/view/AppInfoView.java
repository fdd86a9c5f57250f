/*
 * Inflates a layout holding an app icon plus text views for the app name, package name, version
 * and further details. It keeps direct references to these views and exposes them through getters
 * for callers to fill in. No content is set here.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldevia.file.manager.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppInfoView extends FrameLayout {
    public final DirectionTextView tvAppName;
    public final DirectionTextView tvPackageName;
    public final DirectionTextView tvVersionName;
    public final DirectionTextView tvMoreInfo;
    public final ImageView ivAppIcon;

    public AppInfoView(Context context) {
        // The mask bit 2 tells the delegating constructor to drop the attribute set, so this is
        // the same as passing null attributes.
        this(context, null, 2, null);
    }

    public final ImageView getIvAppIcon() {
        return this.ivAppIcon;
    }

    public final DirectionTextView getTvAppName() {
        return this.tvAppName;
    }

    public final DirectionTextView getTvMoreInfo() {
        return this.tvMoreInfo;
    }

    public final DirectionTextView getTvPackageName() {
        return this.tvPackageName;
    }

    public final DirectionTextView getTvVersionName() {
        return this.tvVersionName;
    }

    public AppInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated with this view as its parent, so findViewById below finds its
        // views. The casts fail if the layout uses other view types for these ids.
        View.inflate(context, R.layout.ha, this);
        View appNameView = findViewById(R.id.tv_app_name);
        this.tvAppName = (DirectionTextView) appNameView;
        View packageNameView = findViewById(R.id.tv_package_name);
        this.tvPackageName = (DirectionTextView) packageNameView;
        View versionNameView = findViewById(R.id.tv_version_name);
        this.tvVersionName = (DirectionTextView) versionNameView;
        View moreInfoView = findViewById(R.id.tv_more_info);
        this.tvMoreInfo = (DirectionTextView) moreInfoView;
        View appIconView = findViewById(R.id.iv_app_icon);
        this.ivAppIcon = (ImageView) appIconView;
    }

    public AppInfoView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // This is the default-argument form of the constructor: when bit 2 of the mask is set, the
        // given attributeSet is replaced by null.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
