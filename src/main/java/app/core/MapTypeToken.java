package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** The type of an exported preference file: key -> [type name, value]. */
public final class MapTypeToken extends TypeToken<HashMap<String, Object[]>> {
}
