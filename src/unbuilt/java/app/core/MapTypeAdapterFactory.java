/*
 * Builds a JSON adapter for any Map type and returns null for every other type. create finds the
 * key and value types and picks an adapter for each, wrapping both in RuntimeTypeAdapter. It then
 * pairs them in a MapTypeAdapter with an InstanceFactory for the map's concrete type. Reading
 * accepts both the pair-array form and the object form whatever complexMapKeySerialization is set
 * to; the flag affects writing only.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 映射类型适配器工厂。complexMapKeySerialization 为真且存在数组或对象形式的键时,映射序列化为键值对数组,否则序列化为json对象
 */
public final class MapTypeAdapterFactory implements JsonAdapterFactory {
    private final ConstructorFactory constructorConstructor;
    final boolean complexMapKeySerialization;

    /**
     * @param constructorConstructor     构造函数的工厂
     * @param complexMapKeySerialization 是否将复杂键序列化为数组
     */
    public MapTypeAdapterFactory(ConstructorFactory constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    //获取适配器
    @Override
    public <T> JsonTypeAdapter<T> create(final JsonContext gson, final TypeRef<T> typeToken) {
        final Type type = typeToken.getType();
        //检查是否为Map类型
        Class<? super T> rawType = typeToken.getRawType();
        if (!Map.class.isAssignableFrom(rawType)) {
            //不是Map
            return null;
        }
        //获取map键和值的类型
        final Type[] types = GsonTypes.getMapKeyAndValueTypes(type, rawType);
        final Type keyType = types[0];
        final Type valueType = types[1];

        JsonTypeAdapter<?> keyAdapter = getKeyAdapter(gson, keyType);

        RuntimeTypeAdapter keyAdapter1 = new RuntimeTypeAdapter(gson, keyAdapter, keyType);

        JsonTypeAdapter<?> valueAdapter = gson.getAdapter(TypeRef.get(valueType));
        RuntimeTypeAdapter valueAdapter1 = new RuntimeTypeAdapter(gson, valueAdapter, valueType);
        //构造函数构造
        InstanceFactory constructor = constructorConstructor.get(typeToken, false);

        //获得adapter
        JsonTypeAdapter result = new MapTypeAdapter(keyAdapter1, valueAdapter1, constructor);


        return result;
    }

    private JsonTypeAdapter<?> getKeyAdapter(JsonContext context, Type keyType) {
        // Both boolean and Boolean keys get CommonAdapters.BOOLEAN_KEY. Every other key type,
        // other primitives included, gets its adapter from the context.
        return (keyType == boolean.class || keyType == Boolean.class)
                ? CommonAdapters.BOOLEAN_KEY
                : context.getAdapter(TypeRef.get(keyType));
    }

    /**
     * Map类型adapter
     */

    public final class MapTypeAdapter<K, V> extends JsonTypeAdapter<Map<K, V>> {
        private final JsonTypeAdapter<K> keyAdapter;
        private final JsonTypeAdapter<V> valueAdapter;
        //构造函数
        private final InstanceFactory<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(JsonTypeAdapter<K> keyAdapter, JsonTypeAdapter<V> valueAdapter, InstanceFactory<? extends Map<K, V>> mapConstructor) {
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.mapConstructor = mapConstructor;
        }

        /**
         * Turns a key tree into an object member name. Numbers go through String.valueOf, booleans
         * become "true" or "false", strings pass unchanged and a JSON null becomes the text
         * "null". Any other element calls WindowInsetsHelper.preventInstantiation and then returns
         * null.
         */
        private String jsonElementToString(JsonNode keyElement) {
            if (keyElement.isPrimitive()) {
                JsonValue primitive = keyElement.asPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.asNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.asBoolean());
                } else if (primitive.isString()) {
                    return primitive.asString();
                }
                WindowInsetsHelper.preventInstantiation();
                return null;
            } else if (keyElement.isNull()) {
                return "null";
            }
            WindowInsetsHelper.preventInstantiation();
            return null;
        }

        @Override
        public Map<K, V> read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
            // A JSON null gives a null map, not an empty one.
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            //构造map实例
            Map<K, V> map = mapConstructor.create();
            //数组形式:每一项为[key, value]
            if (peek == JsonToken.BEGIN_ARRAY) {
                //开始array
                in.beginArray();
                // For example, [[1,"a"],[2,"b"]] with Integer keys reads as {1=a, 2=b}. A pair
                // holding a third item fails at its endArray.
                while (in.hasNext()) {
                    //开始键值对数组
                    in.beginArray();
                    //解析key
                    K key = keyAdapter.read(in);
                    //解析value
                    V value = valueAdapter.read(in);
                    // A key already mapped to a non-null value is a duplicate and stops the read
                    // with JsonSyntaxException. A repeated key whose earlier value was null
                    // passes, because put then returns null.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException(StringHelpers.withPrefix(key, "duplicate key: "));
                    }
                    //结束键值对数组
                    in.endArray();
                }
                in.endArray();
            } else {//对象形式
                //开始object
                in.beginObject();
                // Promoting each name lets keyAdapter read it as an ordinary token, so non-string
                // keys can come from names. For example, {"1":"a"} with Integer keys gives 1=a.
                while (in.hasNext()) {
                    //将名称提升为值
                    ReaderAccess.INSTANCE.promoteNameToValue(in);
                    //解析key
                    K key = keyAdapter.read(in);
                    //解析value
                    V value = valueAdapter.read(in);
                    // The same duplicate rule applies as in the array form.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException(StringHelpers.withPrefix(key, "duplicate key: "));
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override
        public void write(JsonOutput out, Map<K, V> map) throws IOException {
            // A null map is written as JSON null.
            if (map == null) {
                out.nullValue();
                return;
            }
            // With the flag off, each key goes through String.valueOf and keyAdapter is not used.
            // A null key becomes the name "null", and any other key's toString becomes its name.
            if (!complexMapKeySerialization) {
                //这里所有的都按照string输出
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }
            // Keys are first turned into trees and stored with their values in entry order,
            // because the output form is known only after every key has been seen.
            ArrayList<JsonNode> keys = new ArrayList<>(map.size());
            ArrayList<V> values = new ArrayList<>(map.size());
            boolean complexKey = false;
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonNode keyElement = keyAdapter.toTree(entry.getKey());

                keys.add(keyElement);
                values.add(entry.getValue());
                // A single array or object key is enough to switch the whole map to the pair form.
                complexKey |= keyElement.isArray() || keyElement.isObject();
            }
            if (complexKey) {
                //导出为键值对数组
                out.beginArray();
                for (int i1 = 0, size = keys.size(); i1 < size; i1++) {
                    out.beginArray();
                    // Keys are written from their trees, so they keep their JSON shape inside each
                    // pair.
                    JsonStreams.write(keys.get(i1), out);
                    valueAdapter.write(out, values.get(i1));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i1 = 0, size = keys.size(); i1 < size; i1++) {
                    // Here every key tree is a primitive or null and becomes a name through
                    // jsonElementToString. For example, the Double key 1.5 gives "1.5".
                    out.name(jsonElementToString(keys.get(i1)));
                    valueAdapter.write(out, values.get(i1));
                }
                out.endObject();
            }

        }
    }
}
