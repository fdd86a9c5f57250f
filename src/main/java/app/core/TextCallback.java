package app.core;

import android.webkit.ValueCallback;

import com.rennenia.editor.v2.io.FileLoader;

/** Receives the edit area's text and hands it to the loader that saves it. */
public final class TextCallback implements ValueCallback<String> {
    public final FileLoader loader;

    public TextCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveValue(String text) {
        loader.onText(text);
    }
}
