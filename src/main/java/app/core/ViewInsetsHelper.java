/*
 * Runs View.computeSystemWindowInsets on the given insets. inoutInsets goes in as the system
 * window insets offered to the view and comes back holding the part to pass on to other views,
 * while outLocalInsets receives the part the view takes for itself. Insets and
 * WindowInsets.Builder need API level 29.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public abstract class ViewInsetsHelper {
   public static void computeInsets(@NonNull View view, @NonNull Rect inoutInsets,
         @NonNull Rect outLocalInsets) {
      Insets systemInsets =
            view.computeSystemWindowInsets(
                        new WindowInsets.Builder()
                              .setSystemWindowInsets(Insets.of(inoutInsets))
                              .build(),
                        outLocalInsets)
                  .getSystemWindowInsets();
      inoutInsets.set(
            systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
   }
}
