/*
 * Gson-style adapter that reads and writes Java arrays, both object arrays and primitive arrays,
 * as JSON arrays. FACTORY accepts only array types and builds an adapter for the element type,
 * which reads and writes each element in turn. Reading first collects the elements into a list,
 * because the final length is unknown until the closing bracket.
 */
package app.core;

import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter<E> extends ValueAdapter<Object> {
  public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public <T> ValueAdapter<T> create(JsonContext gson, TypeKey<T> typeToken) {
      Type type = typeToken.getType();
      // Declines anything that is not a generic array type or an array Class, so other factories
      // get a chance at it.
      if (!(type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray()))) {
        return null;
      }

      Type componentType = GsonTypes.g(type);
      ValueAdapter<?> componentTypeAdapter = gson.getAdapter(TypeKey.get(componentType));
      return new ArrayTypeAdapter(
          gson, componentTypeAdapter, GsonTypes.k(componentType));
    }
  };

  private final Class<E> componentType;
  private final ValueAdapter<E> elementAdapter;

  public ArrayTypeAdapter(JsonContext context, ValueAdapter<E> componentTypeAdapter, Class<E> componentType) {
    // Elements go through RuntimeTypeWrapper rather than straight to componentTypeAdapter.
    this.elementAdapter =
        new RuntimeTypeWrapper<>(context, componentTypeAdapter, componentType);
    this.componentType = componentType;
  }

  @Override public Object read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
    // A JSON null becomes a Java null, not an empty array.
    if (in.peek() == JsonToken.NULL) {
      in.skipNull();
      return null;
    }

    List<E> list = new ArrayList<>();
    in.beginArray();
    while (in.hasNext()) {
      E instance = elementAdapter.read(in);
      list.add(instance);
    }
    in.endArray();

    int size = list.size();
    // Primitive arrays such as int[] cannot be filled by List.toArray, so each boxed element is
    // stored through Array.set, which unboxes it.
    if (componentType.isPrimitive()) {
      Object array = Array.newInstance(componentType, size);
      for (int i = 0; i < size; i++) {
        Array.set(array, i, list.get(i));
      }
      return array;
    } else {
      @SuppressWarnings("unchecked")
      E[] array = list.toArray((E[]) Array.newInstance(componentType, size));
      return array;
    }
  }

  @SuppressWarnings("unchecked")
  @Override public void write(JsonOutput out, Object array) throws IOException {
    if (array == null) {
      out.writeNull();
      return;
    }

    out.beginArray();
    // Array.getLength and Array.get work for primitive and object arrays alike, boxing primitives
    // before they are handed to elementAdapter.
    for (int i = 0, length = Array.getLength(array); i < length; i++) {
      E value = (E) Array.get(array, i);
      elementAdapter.write(out, value);
    }
    out.endArray();
  }
}
