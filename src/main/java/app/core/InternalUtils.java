package app.core;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helpers of StorageUtils: arithmetic in GF(2^255 - 19) on the ten-limb form of its Ed25519 point
 * code (Tink keeps its Field25519 operations to its own package; products go through
 * Curve25519Field), and the reflection its dex installer uses on the class loader's path list.
 */
public final class InternalUtils {
    private static final long[] ONE = {1L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};

    private InternalUtils() {
    }

    /** output = in1 + in2, limb by limb. */
    public static void sum(long[] output, long[] in1, long[] in2) {
        for (int i = 0; i < 10; i++) {
            output[i] = in1[i] + in2[i];
        }
    }

    /** output = in1 - in2, limb by limb. */
    public static void sub(long[] output, long[] in1, long[] in2) {
        for (int i = 0; i < 10; i++) {
            output[i] = in1[i] - in2[i];
        }
    }

    public static void mult(long[] output, long[] in1, long[] in2) {
        Curve25519Field.mult(output, in1, in2);
    }

    public static void square(long[] output, long[] in) {
        Curve25519Field.square(output, in);
    }

    /** output = input reduced to limbs in range. */
    public static void reduce(long[] output, long[] input) {
        Curve25519Field.mult(output, input, ONE);
    }

    /** Reduces the limbs of element in place. */
    public static void reduceCoefficients(long[] element) {
        Curve25519Field.mult(element, element, ONE);
    }

    public static byte[] contract(long[] element) {
        return Curve25519Field.contract(element);
    }

    /** The field called name declared by instance's class or one of its superclasses, made accessible. */
    public static Field findField(Object instance, String name) {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalStateException("Field " + name + " not found in " + instance.getClass().getName());
    }

    /** The array field called name of instance, whose elements are of elementType. */
    public static FieldAccessor fieldAccessor(Class elementType, String name, Object instance) {
        return new FieldAccessor(instance, findField(instance, name), elementType);
    }

    /** Calls name(firstType first, File second, thirdType third) on instance (as DexPathList.makePathElements). */
    public static Object invokeMethod(Object instance, String name, Class firstType, Object first, File second, Class thirdType, Object third) {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, firstType, File.class, thirdType);
                method.setAccessible(true);
                return method.invoke(instance, first, second, third);
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                throw new IllegalStateException("Failed to invoke " + name + " on " + instance.getClass().getName(), e);
            }
        }
        throw new IllegalStateException("Method " + name + " not found in " + instance.getClass().getName());
    }
}
