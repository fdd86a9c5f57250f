/*
 * Decides which classes and fields are skipped when objects are serialized to or deserialized from
 * JSON, and as an adapter factory wraps excluded types. create asks excludeClass about both
 * directions and returns null when neither excludes the type, so other factories handle it.
 * Otherwise the returned adapter skips or writes null for an excluded direction and lazily looks
 * up the next adapter for the other direction. Version checks apply only once version differs from
 * its default of -1. DEFAULT is a shared instance with default settings and empty exclusion lists.
 */
package app.core;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GsonExcluder implements AdapterFactory, Cloneable {
    public static final GsonExcluder DEFAULT = new GsonExcluder();
    private List<Object> deserializationExclusions;
    private int excludedModifiers;
    private boolean requireExpose;
    private List<Object> serializationExclusions;
    private boolean serializeInnerClasses;
    private double version;

    public GsonExcluder() {
        this.version = -1.0d;
        // Bit mask compared with a field's reflective modifiers; any shared bit excludes the
        // field.
        this.excludedModifiers = 136;
        this.serializeInnerClasses = true;
        List<Object> list = Collections.EMPTY_LIST;
        this.serializationExclusions = list;
        this.deserializationExclusions = list;
    }

    /**
     * A member class counts as inner only when it is not static, so top-level and static nested
     * classes pass.
     */
    private static boolean isInnerClass(Class<?> cls) {
        return cls.isMemberClass() && !ReflectionChecks.isStatic(cls);
    }

    private boolean isValidSince(SinceVersion since) {
        if (since != null) {
            // Since admits versions at or above its value; for example, version 1.5 passes Since
            // 1.0.
            return this.version >= ((double) since.value());
        }
        return true;
    }

    private boolean isValidUntil(UntilVersion until) {
        if (until != null) {
            // Until is exclusive: version 2.0 fails Until 2.0.
            return this.version < ((double) until.value());
        }
        return true;
    }

    private boolean isValidAt(SinceVersion annotation, UntilVersion annotation2) {
        return isValidSince(annotation) && isValidUntil(annotation2);
    }

    @Override
    public <T> ValueAdapter<T> create(JsonMapper mapper, TypeKey<T> typeKey) {
        Class<? super T> rawType = typeKey.getRawType();
        boolean skipSerialize = excludeClass(rawType, true);
        boolean skipDeserialize = excludeClass(rawType, false);
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new ValueAdapter<T>() {
            private volatile ValueAdapter<T> delegate;

            @Override
            public T read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
                // An excluded type still consumes its whole JSON value, so the reader stays
                // aligned, and then yields null.
                if (skipDeserialize) {
                    in.skipValue();
                    return null;
                }
                return resolveDelegate().read(in);
            }

            @Override
            public void write(JsonOutput out, T value) throws IOException {
                if (skipSerialize) {
                    // Values of a type excluded from serialization are written as JSON null.
                    out.nullValue();
                } else {
                    resolveDelegate().write(out, value);
                }
            }

            // Looks up the delegate adapter on first use and caches it. The volatile field
            // publishes the cached adapter to other threads.
            private ValueAdapter<T> resolveDelegate() {
                ValueAdapter<T> adapter = this.delegate;
                if (adapter != null) {
                    return adapter;
                }
                ValueAdapter<T> resolved = mapper.getDelegateAdapter(GsonExcluder.this, typeKey);
                this.delegate = resolved;
                return resolved;
            }
        };
    }

    @Override
    public GsonExcluder clone() {
        // Object.clone makes a shallow copy, so the clone shares the exclusion lists with the
        // original.
        try {
            return (GsonExcluder) super.clone();
        } catch (CloneNotSupportedException exception) {
            ErrorUtils.report(exception);
            return null;
        }
    }

    public boolean excludeClass(Class<?> cls, boolean z) {
        // Checks run in order: version range, then inner classes, then anonymous or local classes
        // when deserializing.
        if (this.version != -1.0d && !isValidAt((SinceVersion) cls.getAnnotation(SinceVersion.class), (UntilVersion) cls.getAnnotation(UntilVersion.class))) {
            return true;
        }
        if (!this.serializeInnerClasses && isInnerClass(cls)) {
            return true;
        }
        // Enum types are exempt from the anonymous-or-local rule, which applies only when
        // deserializing.
        if (!z && !Enum.class.isAssignableFrom(cls) && ReflectionChecks.isAnonymousOrLocal(cls)) {
            return true;
        }
        List<Object> list = z ? this.serializationExclusions : this.deserializationExclusions;
        Iterator<Object> it = list.iterator();
        if (it.hasNext()) {
            throw Failures.unexpectedElement(it);
        }
        return false;
    }

    public boolean excludeField(Field field, boolean z) {
        ExposeMarker expose;
        // The modifier check runs first, so a matching field is excluded whatever its annotations.
        if ((this.excludedModifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (this.version != -1.0d && !isValidAt((SinceVersion) field.getAnnotation(SinceVersion.class), (UntilVersion) field.getAnnotation(UntilVersion.class))) {
            return true;
        }
        // Synthetic fields are always excluded.
        if (field.isSynthetic()) {
            return true;
        }
        // With requireExpose set, a field needs the expose marker, with serialize() true when z is
        // true and deserialize() true otherwise.
        if (this.requireExpose && ((expose = (ExposeMarker) field.getAnnotation(ExposeMarker.class)) == null || (!z ? !expose.deserialize() : !expose.serialize()))) {
            return true;
        }
        // A field whose declared type is excluded is excluded as well.
        if (!excludeClass(field.getType(), z)) {
            List<Object> list = z ? this.serializationExclusions : this.deserializationExclusions;
            if (!list.isEmpty()) {
                new FieldDescriptor(field);
                Iterator<Object> it = list.iterator();
                if (it.hasNext()) {
                    throw Failures.unexpectedElement(it);
                }
            }
            return false;
        }
        return true;
    }
}
