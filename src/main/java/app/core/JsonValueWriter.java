/*
 * Streams objects as JSON through an Android JsonWriter, acting both as the object context that
 * named fields are added to and as the value context for bare values. writeNamedValue writes a
 * field name and hands the value to writeValue. writeValue picks a form by type, recurses into
 * arrays, collections and maps, and calls back into this writer through the registered encoders.
 * The static writeJson is a separate text writer that needs no instance and formats through a
 * JsonStyle.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectWriteContext, ValueWriteContext {
    /**
     * Encoders looked up by exact runtime class. A match writes the value wrapped in its own JSON
     * object.
     */
    public final Map valueEncoders;
    /**
     * Second lookup, also by exact class. These encoders write a bare value with no surrounding
     * braces.
     */
    public final Map fallbackEncoders;
    /**
     * Last resort for any object that no earlier rule matched. Its output is wrapped in braces.
     */
    public final ObjectTypeEncoder objectEncoder;
    public final JsonWriter writer;
    /**
     * When true, named fields whose value is null are left out entirely, name included.
     */
    public final boolean ignoreNullValues;
    public final boolean active = true;

    public JsonValueWriter(BufferedWriter bufferedWriter,
            HashMap valueEncoders,
            HashMap fallbackEncoders,
            DefaultObjectEncoder defaultEncoder,
            boolean ignoreNullValues) {
        super();
        this.writer = new JsonWriter(bufferedWriter);
        this.valueEncoders = valueEncoders;
        this.fallbackEncoders = fallbackEncoders;
        this.objectEncoder = defaultEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectWriteContext addObject(EncodedField field, Object value) throws IOException {
        // Null handling follows writeNamedValue: a null object becomes a null field, or disappears
        // when ignoreNullValues is set.
        return this.writeNamedValue(value, field.name);
    }

    /**
     * The write paths call this before writing. It returns when active is set and otherwise
     * reports the misuse through Logger2.fail.
     */
    public final void checkActive() {
        if (this.active) {
            return;
        }
        Logger2.fail("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final ObjectWriteContext addLong(EncodedField field, long l) throws IOException {
        String name = field.name;
        this.checkActive();
        JsonWriter jsonWriter = this.writer;
        // JsonWriter needs the name before its value inside an object, so this order is required.
        jsonWriter.name(name);
        this.checkActive();
        jsonWriter.value(l);
        return this;
    }

    @Override
    public final ValueWriteContext addBoolean(boolean value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueWriteContext add(String string) throws IOException {
        this.checkActive();
        this.writer.value(string);
        return this;
    }

    public final JsonValueWriter writeValue(Object object) throws IOException {
        String value;
        JsonWriter jsonWriter = this.writer;
        // Null is written as a JSON null even inside arrays and maps; only writeNamedValue can
        // drop it.
        if(object == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Checked before arrays and collections, so boxed numbers never reach the encoder maps.
        if(object instanceof Number) {
            jsonWriter.value(((Number)object));
            return this;
        }
        if(object.getClass().isArray()) {
            // Byte arrays become one Base64 string rather than an array of numbers. Flag 2 is
            // Base64.NO_WRAP, so the text holds no line breaks.
            if(object instanceof byte[]) {
                byte[] bArr = (byte[])object;
                this.checkActive();
                String type = Base64.encodeToString(bArr, 2);
                jsonWriter.value(type);
                return this;
            }
            int i = 0;
            jsonWriter.beginArray();
            // Primitive arrays are written element by element without recursion, since their
            // elements can't be null or nested.
            if(object instanceof int[]) {
                for(int element : ((int[])object)) {
                    jsonWriter.value(element);
                }
            }
            else if(object instanceof long[]) {
                for(long element : ((long[])object)) {
                    this.checkActive();
                    jsonWriter.value(element);
                }
            }
            else if(object instanceof double[]) {
                for(double element : ((double[])object)) {
                    jsonWriter.value(element);
                }
            }
            else if(object instanceof boolean[]) {
                for(boolean element : ((boolean[])object)) {
                    jsonWriter.value(element);
                }
            }
            else if(object instanceof Number[]) {
                // Number and Object arrays recurse, so nulls and nested values get the same
                // handling as top-level ones.
                for(Number number : ((Number[])object)) {
                    this.writeValue(number);
                }
            }
            else {
                while(i < ((Object[])object).length) {
                    this.writeValue(((Object[])object)[i]);
                    ++i;
                }
            }

            jsonWriter.endArray();
            return this;
        }
        // Collections and maps are handled before the encoder maps, so a class-keyed encoder
        // registered for a collection or map type is never consulted.
        if(object instanceof Collection) {
            Collection collection = (Collection)object;
            jsonWriter.beginArray();
            for(Object element: collection) {
                this.writeValue(element);
            }
            jsonWriter.endArray();
            return this;
        }
        if(object instanceof Map) {
            Map map = (Map)object;
            jsonWriter.beginObject();
            for(Map.Entry entry: (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                // Each key must be a String. Any other key type turns the ClassCastException into
                // an EncodingException that names the key and its class.
                try {
                    value = (String)key;
                    this.writeNamedValue(entry.getValue(), value);
                }
                catch(ClassCastException classCastException) {
                    throw new EncodingException(
                            String.format("Only String keys are currently supported in maps, got %s of type %s instead.", 
                                    key,
                                    key.getClass()), classCastException);
                }
            }

            jsonWriter.endObject();
            return this;
        }

        // Exact-class lookup: a subclass of a registered type does not match and falls through to
        // the later rules.
        ObjectTypeEncoder encoder = (ObjectTypeEncoder)this.valueEncoders.get(object.getClass());
        if(encoder != null) {
            jsonWriter.beginObject();
            encoder.encode(object, this);
            jsonWriter.endObject();
            return this;
        }

        ValueTypeEncoder valueEncoder = (ValueTypeEncoder)this.fallbackEncoders.get(object.getClass());
        if(valueEncoder != null) {
            valueEncoder.encode(object, this);
            return this;
        }

        // Enums without a registered encoder are written as their constant name; a constant RED
        // becomes "RED".
        if(object instanceof Enum) {
            value = ((Enum)object).name();
            this.checkActive();
            jsonWriter.value(value);
            return this;
        }

        // Any remaining object is written as a JSON object by the default encoder, which may call
        // back into addObject, addLong and the other context methods.
        jsonWriter.beginObject();
        this.objectEncoder.encode(object, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueWriter writeNamedValue(Object object, String s) throws IOException {
        // With ignoreNullValues set, a null value skips both name and value, so a null field a
        // gives {} instead of {"a":null}. Otherwise the name is written, followed by null.
        if(this.ignoreNullValues) {
            if(object == null) {
                return this;
            }
            this.checkActive();
            this.writer.name(s);
            this.writeValue(object);
            return this;
        }
        this.checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(s);
        if(object == null) {
            jsonWriter.nullValue();
            return this;
        }

        this.writeValue(object);
        return this;
    }

    /**
     * Writes a value as JSON text in the given style: null, strings (quoted and escaped), numbers
     * and booleans, maps as objects (PlayerSource.writeKeyValue per entry), collections and arrays
     * as arrays; any other value as its string.
     */
    public static void writeJson(Object value, Appendable out, JsonStyle style) throws IOException {
        // A null value prints the literal null with no style applied.
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            style.writeString(out, (String) value);
        } else if (value instanceof Number || value instanceof Boolean) {
            // Numbers and Booleans print through toString, unquoted.
            out.append(value.toString());
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                // A null map key is passed on as null; a non-null key of any type is turned into
                // text with toString.
                PlayerSource.writeKeyValue(entry.getKey() == null ? null : entry.getKey().toString(), entry.getValue(), out, style);
            }
            out.append('}');
        } else if (value instanceof Iterable || value.getClass().isArray()) {
            out.append('[');
            Iterable<?> items = value instanceof Iterable ? (Iterable<?>) value : arrayItems(value);
            boolean first = true;
            for (Object item : items) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(item, out, style);
            }
            out.append(']');
        } else {
            // Any other value prints as the style's string form of its toString text.
            style.writeString(out, value.toString());
        }
    }

    /**
     * Copies an array of any component type into a List, boxing primitive elements, so writeJson
     * can iterate it like any Iterable.
     */
    private static java.util.List<Object> arrayItems(Object array) {
        int length = java.lang.reflect.Array.getLength(array);
        java.util.List<Object> items = new java.util.ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            items.add(java.lang.reflect.Array.get(array, i));
        }
        return items;
    }
}
