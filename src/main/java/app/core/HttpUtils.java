package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/** Query strings of urls, and a drive's JSON answers as maps. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** prefix, then "?name=value&..." of the name and value pairs (encoded when asked). */
    public static String buildQuery(String prefix, Object[] pairs, boolean encode) {
        StringBuilder query = new StringBuilder(prefix);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            query.append(i == 0 ? '?' : '&').append(encode ? Uri.encode(String.valueOf(pairs[i])) : pairs[i])
                    .append('=').append(encode ? Uri.encode(String.valueOf(pairs[i + 1])) : pairs[i + 1]);
        }
        return query.toString();
    }

    /**
     * The JSON object a 2xx answer holds (numbers as Long); any other answer gives "ERROR" (its
     * status) and "RESULT" (its body). Null when there is no answer.
     */
    public static Map parseResponse(HttpResponse response) throws IOException {
        if (response == null) {
            return null;
        }
        int status = response.getStatusLine().getStatusCode();
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        if (status >= 200 && status < 300) {
            try {
                Object json = new JSONParser().parse(body);
                return json instanceof Map ? (Map) json : new JSONObject();
            } catch (Exception e) {
                throw new IOException("not JSON: " + body, e);
            }
        }
        Map error = new HashMap();
        error.put("ERROR", status);
        error.put("RESULT", body);
        return error;
    }
}
