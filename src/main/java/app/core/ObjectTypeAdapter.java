/*
 * Gson adapter for values declared as Object. Reading turns any JSON into strings, numbers chosen
 * by the ToNumberStrategy, booleans, null, ArrayList and LinkedTreeMap, and it builds nested
 * containers with an explicit stack rather than recursion. Writing hands off to the adapter Gson
 * finds for the value's runtime class. The factory answers only requests whose raw type is exactly
 * Object.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    /**
     * Built once and shared for the DOUBLE policy; any other strategy gets a new factory on each
     * getFactory call.
     */
    private static final TypeAdapterFactory DOUBLE_FACTORY = newFactory(ToNumberPolicy.DOUBLE);
    private final Gson gson;
    private final ToNumberStrategy objectToNumberStrategy;

    public static TypeAdapterFactory getFactory(ToNumberStrategy toNumberStrategy) {
        return toNumberStrategy == ToNumberPolicy.DOUBLE ? DOUBLE_FACTORY : newFactory(toNumberStrategy);
    }

    private static TypeAdapterFactory newFactory(final ToNumberStrategy strategy) {
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                if (type.getRawType() == Object.class) {
                    return (TypeAdapter<T>) new ObjectTypeAdapter(gson, strategy);
                }
               // Returning null lets Gson try its other factories for every type except Object.
               return null;
            }
        };
    }

    private Object readPrimitive(JsonReader in, JsonToken token) throws IOException {
        switch (token) {
        case STRING:
           return in.nextString();
        case NUMBER:
           return objectToNumberStrategy.readNumber(in);
        case BOOLEAN:
           return in.nextBoolean();
        case NULL:
           in.nextNull();
           return null;
        default:
           ErrorReporter.throwUnexpectedToken(token, "Unexpected token: ");
           return null;
        }
    }

    /**
     * Consumes the opening token and returns an empty container. For a primitive token it returns
     * null and consumes nothing, so readPrimitive can still read that token.
     */
    private Object readStart(JsonReader in, JsonToken token) throws IOException {
        switch (token) {
        case BEGIN_ARRAY:
           in.beginArray();
           return new ArrayList<>();
        case BEGIN_OBJECT:
           in.beginObject();
           return new LinkedTreeMap<>();
        default:
           return null;
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        Object result = this.readStart(in, peeked);
        if (result == null) {
            return readPrimitive(in, peeked);
        }
        // Holds the enclosing containers. A new container is added to its parent before the loop
        // descends, so it is filled in place. Example: for [1,{"a":2}] the loop adds 1, adds the
        // map and pushes the list, puts a=2, ends the object and pops back to the list, then ends
        // the array and returns the list.
        ArrayDeque<Object> stack = new ArrayDeque<>();

        while (true) {
            if (in.hasNext()) {
                // Objects read the member name first; arrays have no names.
                String name = result instanceof Map ? in.nextName() : null;
                peeked = in.peek();
                Object value = this.readStart(in, peeked);
                boolean isNested = value != null;
                if (value == null) {
                    value = this.readPrimitive(in, peeked);
                }

                if (result instanceof List) {
                    ((List) result).add(value);
                } else {
                    ((Map) result).put(name, value);
                }

                if (isNested) {
                    stack.addLast(result);
                    result = value;
                }
                continue;
            }

            if (result instanceof List) {
                in.endArray();
            } else {
                in.endObject();
            }

            // An empty stack means the outermost container has just closed.
            if (stack.isEmpty()) {
                return result;
            }
            result = stack.removeLast();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            Class<?> valueType = value.getClass();
            TypeAdapter typeAdapter = this.gson.getAdapter(valueType);
            // When the runtime class maps back to this adapter, as a plain new Object() does, an
            // empty JSON object is written instead of recursing.
            if (typeAdapter instanceof ObjectTypeAdapter) {
                out.beginObject();
                out.endObject();
            } else {
                typeAdapter.write(out, value);
            }
        }
    }

    private ObjectTypeAdapter(Gson gson, ToNumberStrategy objectToNumberStrategy) {
        this.gson = gson;
        this.objectToNumberStrategy = objectToNumberStrategy;
    }

}
