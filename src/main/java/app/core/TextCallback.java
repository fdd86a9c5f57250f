package app.core;

import android.webkit.ValueCallback;

import com.rennenia.editor.v2.io.FileLoader;

/** Receives the edit area's text (the page's answer, a JSON string) and hands it to the loader that saves it. */
public final class TextCallback implements ValueCallback<String> {
    public final FileLoader loader;

    public TextCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveValue(String text) {
        Object value = null;
        try {
            value = new org.json.JSONTokener(text).nextValue();
        } catch (Exception e) {
            // not JSON: nothing to save
        }
        loader.onText(value instanceof String ? (String) value : null);
    }
}
