package com.github.lorvono.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.core.AppExecutors;
import app.core.ThumbnailManager;

import kotlin.jvm.functions.Function1;

/** Loads the icon of the app that owns a folder and hands it to the callback on the main thread. */
public final class IconLoadTask implements Runnable {
    public final String path;
    public final Context context;
    public final Function1 callback;

    public IconLoadTask(String path, Context context, Function1 callback) {
        this.path = path;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Drawable icon = ThumbnailManager.INSTANCE.loadThumbnail(this.path, null);
        if (icon != null) {
            AppExecutors.postToMain(() -> this.callback.invoke(icon));
        }
    }
}
