package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Writes a value's public instance fields as a JSON object, for toString (pretty adds line breaks). */
public final class ToStringHelper {
    public static final ToStringHelper INSTANCE = new ToStringHelper();

    public String format(Object value, boolean pretty) {
        StringBuilder out = new StringBuilder("{");
        String separator = pretty ? ",\n  " : ",";
        boolean first = true;
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object fieldValue;
            try {
                fieldValue = field.get(value);
            } catch (IllegalAccessException e) {
                continue;
            }
            out.append(first ? (pretty ? "\n  " : "") : separator);
            first = false;
            out.append('"').append(field.getName()).append("\":");
            if (fieldValue instanceof CharSequence) {
                out.append('"').append(fieldValue.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                out.append(fieldValue);
            }
        }
        return out.append(pretty && !first ? "\n}" : "}").toString();
    }
}
