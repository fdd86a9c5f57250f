package app.core;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static final Pattern ESCAPE_PATTERN;

    static {
        Pattern.compile("\\\\.");
        // Matches a single backslash, double quote, slash, backspace, form feed, newline, carriage
        // return or tab; escapeJson has a replacement for exactly these characters.
        ESCAPE_PATTERN = Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    /**
     * Two nulls are equal and one null is not. Objects need the same number of keys, and each key
     * of the first must exist in the second with an equal value, so key order is ignored. Arrays
     * must match element by element, in order. Other values fall back to equals, so an Integer 1
     * and a Long 1 differ.
     */
    public static boolean jsonEquals(Object first, Object second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        try {
            if (first instanceof JSONObject && second instanceof JSONObject) {
                JSONObject firstObject = (JSONObject) first;
                JSONObject secondObject = (JSONObject) second;
                if (firstObject.length() != secondObject.length()) {
                    return false;
                }
                Iterator<String> keys = firstObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!secondObject.has(key)) {
                        return false;
                    }
                    java.util.Objects.requireNonNull(key);
                    if (!jsonEquals(firstObject.get(key), secondObject.get(key))) {
                        return false;
                    }
                }
                return true;
            }
            if (!(first instanceof JSONArray) || !(second instanceof JSONArray)) {
                return first.equals(second);
            }
            JSONArray firstArray = (JSONArray) first;
            JSONArray secondArray = (JSONArray) second;
            if (firstArray.length() != secondArray.length()) {
                return false;
            }
            for (int i = 0; i < firstArray.length(); i++) {
                if (!jsonEquals(firstArray.get(i), secondArray.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            // Unreadable entries count as a mismatch.
            return false;
        }
    }

    public static String escapeJson(String value) {
        StringBuffer sb;
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(value)) {
            Matcher m = ESCAPE_PATTERN.matcher(value);
            // The buffer is created only at the first match, so a string that needs no escaping is
            // returned as the same instance.
            sb = null;
            while (m.find()) {
                if (sb == null) {
                    sb = new StringBuffer();
                }
                // In a replacement string a backslash is itself an escape, which is why every
                // output backslash is doubled in the source. A tab becomes the two characters
                // backslash and t, and a"b becomes a\"b.
                char replace = m.group().charAt(0);
                switch (replace) {
                    case 9:
                        m.appendReplacement(sb, "\\\\t");
                        break;
                    case 10:
                        m.appendReplacement(sb, "\\\\n");
                        break;
                    case 12:
                        m.appendReplacement(sb, "\\\\f");
                        break;
                    case 13:
                        m.appendReplacement(sb, "\\\\r");
                        break;
                    case '\"':
                        m.appendReplacement(sb, "\\\\\\\"");
                        break;
                    case '/':
                        m.appendReplacement(sb, "\\\\/");
                        break;
                    case '\\':
                        m.appendReplacement(sb, "\\\\\\\\");
                        break;
                    default:
                        switch (replace) {
                            case 8:
                                m.appendReplacement(sb, "\\\\b");
                                break;
                        }
                }
            }
            if (sb != null) {
                // Copies the text after the last match before the buffer is returned.
                m.appendTail(sb);
                return sb.toString();
            }
        }
        return value;
    }
}
