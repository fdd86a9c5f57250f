/*
 * Builds an ObjectAnimator that moves a property of a target along a Path.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.TypeConverter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public abstract class PathAnimatorHelper {

    public static <T, V> ObjectAnimator createPathAnimator(T t, Property<T, V> property, Path path) {
      TypeConverter<PointF, V> converter = null;
      // With a null converter, the property must accept PointF values directly.
      return ObjectAnimator.ofObject(t, property, converter, path);
    }
}
