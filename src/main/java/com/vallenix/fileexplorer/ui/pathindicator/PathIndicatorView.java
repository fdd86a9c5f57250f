package com.vallenix.fileexplorer.ui.pathindicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.DrawableState;

/**
 * The address bar: the names of the folders from the root to the current one, each a tap target
 * that goes back to it, with an arrow between them. While loading, the bar is dimmed.
 */
public class PathIndicatorView extends LinearLayout {

    /** Told which crumb (index, out of count) the user tapped. */
    public interface OnAddressBarClickListener {
        void onAddressClick(int index, int count);
    }

    /** How crumbs are shown: 0 names only. */
    public static int displayMode;

    private final ArrayList<String> names = new ArrayList<>();
    private DrawableState drawableState;
    private OnAddressBarClickListener listener;
    private boolean broadMode;

    public PathIndicatorView(Context context) {
        this(context, null);
    }

    public PathIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setDisplayPaths(String... paths) {
        names.clear();
        for (String path : paths) {
            names.add(path);
        }
        refresh();
    }

    /** Shows the folders of a path ("/a/b" gives "/", "a", "b"; "smb://h/x" gives "smb://h", "x"). */
    public void setCurrentPath(String path) {
        names.clear();
        if (!TextUtils.isEmpty(path)) {
            int scheme = path.indexOf("://");
            int start = 0;
            if (scheme >= 0) {
                int hostEnd = path.indexOf('/', scheme + 3);
                names.add(hostEnd < 0 ? path : path.substring(0, hostEnd));
                start = hostEnd < 0 ? path.length() : hostEnd + 1;
            } else if (path.startsWith("/")) {
                names.add("/");
                start = 1;
            }
            for (String part : path.substring(start).split("/")) {
                if (!part.isEmpty()) {
                    names.add(part);
                }
            }
        }
        refresh();
    }

    public void setIsLoading(boolean loading) {
        setAlpha(loading ? 0.5f : 1f);
    }

    public void setDrawableRes(DrawableState state) {
        this.drawableState = state;
        refresh();
    }

    public void setIsBroadMode(boolean broad) {
        this.broadMode = broad;
        refresh();
    }

    public void setOnAddressBarClickListener(OnAddressBarClickListener listener) {
        this.listener = listener;
    }

    /** Lays the crumbs out again. */
    public void refresh() {
        removeAllViews();
        int padding = (int) (getResources().getDisplayMetrics().density * (broadMode ? 8 : 4));
        for (int i = 0; i < names.size(); i++) {
            if (i > 0 && drawableState != null && drawableState.disabledIcon != null) {
                ImageView arrow = new ImageView(getContext());
                arrow.setImageDrawable(drawableState.disabledIcon.getConstantState() != null
                        ? drawableState.disabledIcon.getConstantState().newDrawable().mutate() : drawableState.disabledIcon);
                addView(arrow);
            }
            TextView crumb = new TextView(getContext());
            crumb.setText(names.get(i));
            crumb.setPadding(padding, padding, padding, padding);
            crumb.setSingleLine(true);
            if (drawableState != null && drawableState.pressedIcon != null && i == names.size() - 1) {
                Drawable background = drawableState.pressedIcon.getConstantState() != null
                        ? drawableState.pressedIcon.getConstantState().newDrawable().mutate() : drawableState.pressedIcon;
                crumb.setBackground(background);
            }
            final int index = i;
            crumb.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddressClick(index, names.size());
                }
            });
            addView(crumb);
        }
    }
}
