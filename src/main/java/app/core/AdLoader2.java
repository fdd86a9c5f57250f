/*
 * Contract for an ad loader. It loads an ad with or without a Context, shows a primary or
 * alternate ad at a named position from a source view and activity, receives input events and
 * reports its placement.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdLoader2 {

    ListenableFuture loadWithContext(Context context);

    ListenableFuture loadDefault();

    ListenableFuture showAd(Context context, String position, View sourceView, Activity activity);

    ListenableFuture showAlternate(Context context, String position, View sourceView, Activity activity);

    void handleInputEvent(InputEvent event);

    String getPlacement();

}
