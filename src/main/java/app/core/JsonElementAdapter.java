/*
 * Converts between JSON streams and Gson's JsonElement tree in both directions. read builds the
 * tree without recursion: a container met inside the current one is pushed on an ArrayDeque and
 * becomes current, and closing a container pops back to its parent until the stack is empty. write
 * walks the tree recursively, so nesting depth is bounded by the call stack. Numbers are kept as
 * LazilyParsedNumber text rather than converted on read.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Map;

/**
 * Adapter for {@link JsonElement}. Handles all subtypes of {@link JsonElement}.
 */
class JsonElementAdapter extends TypeAdapter<JsonElement> {

  /**
   * The single shared instance; the private constructor prevents any other.
   */
  static final JsonElementAdapter INSTANCE = new JsonElementAdapter();

  private JsonElementAdapter() {}

  /** For a primitive JSON element (an element that is not an array or object). */
  private JsonElement readPrimitive(JsonReader in, JsonToken token) throws IOException {
    // Reads one scalar token. A number keeps its source text, so 1.50 stays "1.50" rather than
    // becoming a double. Any other token goes to ErrorReporter, and null is returned if that call
    // comes back.
    switch (token) {
      case STRING:
        return new JsonPrimitive(in.nextString());
      case NUMBER:
        String number = in.nextString();
        return new JsonPrimitive(new LazilyParsedNumber(number));
      case BOOLEAN:
        return new JsonPrimitive(Boolean.valueOf(in.nextBoolean()));
      case NULL:
        in.nextNull();
        return JsonNull.INSTANCE;
      default:
        ErrorReporter.unexpected(token, "Unexpected token: ");
        return null;
    }
  }

  /**
   * If the current token is {@code [} or {@code {}, consumes it and returns a new empty array
   * or object. Otherwise returns {@code null}.
   */
  private JsonElement readContainerStart(JsonReader in, JsonToken token) throws IOException {
    switch (token) {
      case BEGIN_ARRAY:
        in.beginArray();
        return new JsonArray();
      case BEGIN_OBJECT:
        in.beginObject();
        return new JsonObject();
      default:
        return null;
    }
  }

  @Override
  public JsonElement read(JsonReader in) throws IOException {
    // A tree reader already holds JsonElements, so Gson's built-in adapter reads it directly.
    if (in instanceof JsonTreeReader) {
      JsonTreeReader treeReader = (JsonTreeReader) in;
      return TypeAdapters.JSON_ELEMENT.read(treeReader);
    }

    JsonElement current;
    JsonToken token = in.peek();

    current = readContainerStart(in, token);
    // A top-level scalar needs no stack and is returned as is.
    if (current == null) {
      return readPrimitive(in, token);
    }

    ArrayDeque<JsonElement> stack = new ArrayDeque<>();

    while (true) {
      while (in.hasNext()) {
        String name = null;
        // Name is only used for JSON object members
        if (current instanceof JsonObject) {
          // Inside an object, each member name comes before its value, so the name is read before
          // peeking at the value.
          name = in.nextName();
        }

        token = in.peek();
        JsonElement value = readContainerStart(in, token);
        boolean isContainer = value != null;

        if (value == null) { // Must be primitive
          value = readPrimitive(in, token);
        }

        // A new container is attached to its parent before descending into it, so the parent is
        // complete once all its children are read.
        if (current instanceof JsonArray) {
          ((JsonArray) current).add(value);
        } else {
          ((JsonObject) current).add(name, value);
        }

        // Descend, leaving the parent on the stack. For [1,{"a":2}], the array is pushed when the
        // object starts and popped after endObject.
        if (isContainer) {
          stack.addLast(current);
          current = value;
        }
      }
      // end of JSON object or array
      if (current instanceof JsonArray) {
        in.endArray();
      } else {
        in.endObject();
      }

      // An empty stack means the outermost container has just closed, so the whole tree is done.
      if (stack.isEmpty()) {
        return current;
      } else {
        // Continue with enclosing element
        current = stack.removeLast();
      }
    }
  }

  @Override
  public void write(JsonWriter out, JsonElement value) throws IOException {
    // A Java null and a JsonNull both write a JSON null.
    if (value == null || value.isJsonNull()) {
      out.nullValue();
    } else if (value.isJsonPrimitive()) {
      JsonPrimitive primitive = value.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        out.value(primitive.getAsBoolean());
      } else if (primitive.isNumber()) {
        out.value(primitive.getAsNumber());
      } else {
        out.value(primitive.getAsString());
      }

    } else if (value.isJsonArray()) {
      out.beginArray();
      for (JsonElement e : value.getAsJsonArray()) {
        write(out, e);
      }
      out.endArray();

    } else if (value.isJsonObject()) {
      out.beginObject();
      for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
        out.name(e.getKey());
        write(out, e.getValue());
      }
      out.endObject();
    } else {
      // Reached only for a JsonElement subtype that is none of the four kinds.
      NoSuchElementThrower.fail(value.getClass(), "Couldn't write ");
    }
  }
}
