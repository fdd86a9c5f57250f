package app.core;

import android.content.Context;
import android.os.StrictMode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Small shared helpers: colour channel shading, "{}" message templates, empty/blank checks for
 * text and arrays, list ends, dp to px, text encoding detection and disk reads on the main thread.
 */
public class ColorMath {

    /** Joins the items as "[a, b, c]". */
    public static String joinToString(Iterable items) {
        StringBuilder text = new StringBuilder("[");
        String separator = "";
        for (Object item : items) {
            text.append(separator).append(item);
            separator = ", ";
        }
        return text.append(']').toString();
    }

    /** Lightens a 0..255 channel toward white by fraction, or darkens it by a negative fraction. */
    public static int adjust(int channel, double fraction) {
        double value = fraction >= 0 ? channel + (255 - channel) * fraction : channel * (1 + fraction);
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Fills each "{}" of template with the next argument: format("{} of {}", 1, 2) is "1 of 2". */
    public static String format(String template, Object... args) {
        if (template == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return template;
        }
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        for (Object arg : args) {
            int at = template.indexOf("{}", start);
            if (at < 0) {
                break;
            }
            builder.append(template, start, at).append(arg);
            start = at + 2;
        }
        return builder.append(template, start, template.length()).toString();
    }

    public static String description(String template, Object... args) {
        return format(template, args);
    }

    /** Null, an empty text, array or collection. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmptyArray(Object[] array) {
        return isNotEmpty(array);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlankString(String text) {
        return isBlank(text);
    }

    public static boolean isArrayObject(Object value) {
        return value != null && value.getClass().isArray();
    }

    /** Element index of any array, primitive or not; a negative index counts from the end. */
    public static Object getArrayItem(Object array, int index) {
        int length = Array.getLength(array);
        if (index < 0) {
            index += length;
        }
        return index >= 0 && index < length ? Array.get(array, index) : null;
    }

    /** The accessor name without its prefix, first letter lower-cased: (3, "getName") gives "name". */
    public static String substringFrom(int prefixLength, String name) {
        String rest = name.substring(prefixLength);
        return rest.isEmpty() ? rest : Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    public static Object last(List list) {
        return list.get(list.size() - 1);
    }

    public static Object lastOf(Collection collection) {
        if (collection instanceof List) {
            return last((List) collection);
        }
        Object last = null;
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            last = it.next();
        }
        return last;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The text encoding of the stream's start: a byte order mark, else UTF-8 when the bytes are
     * valid UTF-8, else GBK. The stream is read up to 8 KB and closed.
     */
    public static String detectEncoding(InputStream input) throws IOException {
        byte[] head = new byte[8192];
        int length = 0;
        try {
            int read;
            while (length < head.length && (read = input.read(head, length, head.length - length)) > 0) {
                length += read;
            }
        } finally {
            input.close();
        }
        if (length >= 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
            return "UTF-16BE";
        }
        if (length >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
            return "UTF-16LE";
        }
        // A multi-byte character cut at the end of the read part is not held against UTF-8.
        int end = length;
        while (end > 0 && end > length - 3 && (head[end - 1] & 0xC0) == 0x80) {
            end--;
        }
        if (end > 0 && (head[end - 1] & 0x80) != 0) {
            end--;
        }
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Arrays.copyOf(head, end)));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    /** Runs the task with disk reads allowed on this thread (preferences read at start-up). */
    public static Object call(Callable task) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return task.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * The label of a list item: its number at the level, then a dot ("3."). The level's counter
     * for the layout mode (alternate in mode 1) is advanced after the label is made, so the number
     * is the counter plus one; no level gives an empty label.
     */
    public static String listLabel(ListDefinition list, ListLevel level, LayoutConfig config, int levelIndex) {
        if (level == null) {
            return "";
        }
        int counter = config.mode == 1 ? level.alternateCounter : level.counter;
        return (counter + 1) + ".";
    }

    /**
     * The script conversion a text mapper applies when its flag is set (FlagValueAdapter). No
     * conversion table ships with the app, so the text comes back as it is.
     */
    public static String convertText(String text) {
        return text;
    }
}
