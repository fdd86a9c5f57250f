/*
 * Groups unrelated callbacks behind one class whose kind code picks the behavior of the media
 * extractor factory and the window-insets listener. It also holds static helpers that cast values
 * or build and throw exceptions with formatted messages. get registers a kind-11 instance as the
 * factory for ComponentNode in a new ComponentRegistry, and resolve reads a node's value back.
 * Several helpers use sneakyThrow to throw checked exceptions without declaring them.
 */
package app.core;

import android.media.metrics.LogSessionId;
import android.text.PrecomputedText;
import android.view.View;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.nio.file.Path;
import java.security.cert.CertPath;

import org.bouncycastle.jce.exception.ExtCertPathValidatorException;
import org.bouncycastle.jce.provider.AnnotatedException;

public final class SourceUtils implements InstanceSupplier, FiveIntPredicate, androidx.media3.extractor.ExtractorsFactory, ComponentValueResolver, CommandHandler, androidx.core.view.OnApplyWindowInsetsListener {

    /**
     * Fixed at construction; the SourceOptions constructor sets 1. Only createExtractors (kind 6)
     * and onApplyWindowInsets (kinds 13 and 14) branch on it.
     */
    public final int kind;

    public SourceUtils(SourceOptions options) {
        this.kind = 1;
    }

    public SourceUtils(int i) {
        this.kind = i;
    }

    /**
     * Returns the platform constant meaning no log session. LogSessionId requires API level 31.
     */
    public static LogSessionId emptyLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /**
     * Plain cast helper, like asPath below. A value of another type throws ClassCastException.
     */
    public static MethodHandles.Lookup asLookup(Object object) {
        return (MethodHandles.Lookup)object;
    }

    public static Path asPath(Object object) {
        return (Path)object;
    }

    /**
     * The message embeds the index and value; index 2 and value x give "Source subfield 2 is
     * present but null: x".
     */
    public static void throwNullSubfield(int index, Object value) {
        throw new IllegalStateException("Source subfield " + index + " is present but null: " + value);
    }

    /**
     * The int is appended as a char between message and value, so 61 inserts '='.
     */
    public static void throwWithChar(int charCode, String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(((char)charCode)).append(value).toString());
    }

    public static void throwEncodingError(Object value) throws IOException {
        // value must be non-null, or its toString call throws NullPointerException before the
        // IOException is built.
        throw new IOException("Error encoding certificate: " + value.toString());
    }

    public static void throwNoEnum(Object type, int value) {
        throw new IllegalArgumentException("No enum " + type + " with value " + value);
    }

    public static void throwRuntimeError(Object first, Object second, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    // Throws the checked exception without declaring it.
    public static void throwIoException(Object value, String prefix) {
        throw SourceUtils.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(prefix).append(value).toString()));
    }

    // Throws the checked exception without declaring it.
    public static void throwAnnotated(String message, Throwable cause) {
        throw SourceUtils.<RuntimeException>sneakyThrow(new AnnotatedException(message, cause));
    }

    /**
     * Unlike throwAnnotated, this declares its checked exception. index is the position in path
     * that the exception reports.
     */
    public static void throwCertPathError(String message, Throwable cause, CertPath path, int index) throws ExtCertPathValidatorException {
        throw new ExtCertPathValidatorException(message, cause, path, index);
    }

    /**
     * True only for text already measured as PrecomputedText; a null value gives false.
     */
    public static boolean isPrecomputedText(Object value) {
        return value instanceof PrecomputedText;
    }

    public static void throwIoError(Object first, Object second, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * The message is prefix followed by value; prefix "bad state: " and value 3 give "bad state:
     * 3".
     */
    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public boolean test(int i, int i2, int i3, int i4, int i5) {
        // Accepts the ids "COMM" and "MLLT"; when the first argument is 2 the last character is not checked.
        return ((i2 == 67) && (i3 == 79) && (i4 == 77) && ((i5 == 77) == true || i == 2)) || ((i2 == 77) && (i3 == 76) && (i4 == 76) && ((i5 == 84) == true || i == 2)) ? true : false;
    }

    @Override
    public Object get() {
        // Each call builds a fresh registry whose ComponentNode factory is a new kind-11 instance.
        ComponentRegistry result = new ComponentRegistry();
        Class<ComponentNode> type = ComponentNode.class;
        SourceUtils factory = new SourceUtils(11);
        result.register(new ComponentBinding(type, factory));
        return result;
    }

    @Override
    public ComponentValue resolve(ComponentKey key) {
        // Casts the key to ComponentNode, so any other key type throws ClassCastException.
        // ensureValue runs before the value is returned.
        ComponentValue value = ((ComponentNode)key).value;
        ComponentNode.ensureValue(value);
        return value;
    }

    @Override
    public Object onCommand(CommandHolder holder, CommandToken token, int flags) {
        // helper is read before setToken runs, and its getClass call makes a null helper throw
        // NullPointerException after the token is already set on holder.
        MixedHelper helper = holder.helper;
        holder.setToken(token);
        helper.getClass();
        // Always answers with an already-completed future holding CommandResult(-6); nothing runs
        // asynchronously.
        return com.google.common.util.concurrent.Futures.immediateFuture(new CommandResult(-6));
    }

    @Override
    public androidx.media3.extractor.Extractor[] createExtractors() {
        // Kind 6 gets the MP4 extractor. Every other kind gets an MP3 extractor.
        switch(this.kind) {
            case 6: {
                // Returns a new extractor array on every call, so each caller gets its own
                // instances. 16 is passed as the Mp4Extractor flags argument.
                return new androidx.media3.extractor.Extractor[]{new androidx.media3.extractor.mp4.Mp4Extractor(DecoderSupport.DEFAULT_FACTORY, 16)};
            }
        }
        return new androidx.media3.extractor.Extractor[]{new androidx.media3.extractor.mp3.Mp3Extractor()};
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        switch(this.kind) {
            case 13: {
                int editorFlags = NoteEditorActivity.DEFAULT_FLAGS;
                // Kind 13 pads left, right and bottom by the insets of the combined type mask and
                // keeps the top padding at zero.
                androidx.core.graphics.Insets insetsCompat = insets.getInsets(7 | 128 | 512);
                view.setPadding(insetsCompat.left, 0, insetsCompat.right, insetsCompat.bottom);
                view.requestLayout();
                return insets;
            }
            case 14: {
                int editorFlags = NoteEditorActivity.DEFAULT_FLAGS;
                // Kind 14 leaves the view alone and returns the insets unchanged.
                return insets;
            }
        }
        // Throws NullPointerException early for a null view or a null insets value.
        view.getClass();
        androidx.core.graphics.Insets insetsCompat2 = insets.getInsets(7 | 128 | 512);
        insetsCompat2.getClass();
        // Uses the wider side inset on both sides, so content stays centered: left 0 and right 48
        // pad 48 on each side.
        int padding = Math.max(insetsCompat2.left, insetsCompat2.right);
        if(padding == 0) {
            // When neither side has an inset, falls back to 20 dp converted to pixels.
            padding = CommonUtils.dpToPx(20.0f);
        }

        view.setPadding(padding, 0, padding, 0);
        // Every branch returns the insets it received, unchanged.
        return insets;
    }

    /**
     * T is erased, so the cast is unchecked and any Throwable passes through while callers see
     * only a RuntimeException type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
