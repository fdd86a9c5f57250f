package app.core;

import android.webkit.ValueCallback;

import org.json.JSONTokener;

/**
 * Takes the editing page's answer (JSON) and hands it to accept as a value of the given type (a
 * JSON string as a String); an answer that is missing or of another type is dropped.
 */
public abstract class TypedConsumer implements ValueCallback<String> {
    public final Class<?> type;

    public TypedConsumer(Class<?> type) {
        this.type = type;
    }

    public abstract void accept(Object value);

    @Override
    public void onReceiveValue(String answer) {
        Object value = valueOf(answer, type);
        if (value != null) {
            accept(value);
        }
    }

    /** The answer's value when it is of type, else null. */
    public static Object valueOf(String answer, Class<?> type) {
        try {
            Object value = new JSONTokener(answer).nextValue();
            return type.isInstance(value) ? value : null;
        } catch (Exception e) {
            return null;
        }
    }
}
