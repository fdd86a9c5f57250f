package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccess implements PrivilegedExceptionAction {
  @Override
  public final Object run() throws IllegalAccessException {
    return getUnsafe();
  }

  /**
   * Extract unsafe
   *
   * @return unsafe instance
   *
   * @throws java.lang.IllegalAccessException if something went wrong
   */
  public static Unsafe getUnsafe() throws IllegalAccessException {
    Field[] fields = Unsafe.class.getDeclaredFields();

    /*
     * Find the field holding an Unsafe instance, make it accessible and cast its value to Unsafe
     */
    for (Field field : fields) {
      // Every declared field is made accessible, and the first whose static value is an Unsafe is
      // returned.
      field.setAccessible(true);
      Object o = field.get(null);
      if (Unsafe.class.isInstance(o)) {
        return Unsafe.class.cast(o);
      }
    }

    // Thrown when no field holds an Unsafe.
    throw new NoSuchFieldError("the Unsafe");
  }
}
