/*
 * Finds the sun.misc.Unsafe singleton by scanning Unsafe's declared fields for the first static
 * value that is an Unsafe instance, without relying on a fixed field name. run() lets the same
 * lookup go through AccessController.doPrivileged.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {

    public static Unsafe getUnsafe() throws IllegalAccessException {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        int index = 0;
        while (index < length) {
            Field field = declaredFields[index];
            field.setAccessible(true);
            // field.get(null) reads a static value; an instance field here would throw instead.
            Object obj = field.get(null);
            if (!Unsafe.class.isInstance(obj)) {
                index++;
            } else {
                return Unsafe.class.cast(obj);
            }
        }
        // Thrown only when no declared field holds an Unsafe instance.
        throw new NoSuchFieldError("the Unsafe");
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

}
