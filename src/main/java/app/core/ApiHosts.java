package app.core;

import com.vallenix.fileexplorer.App;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The servers the cloud drives and their sign-in pages reach are a setting: the preference
 * "api_host:<host>" holds the base url ("http://127.0.0.1:8080") that takes the place of that host
 * in every request; a host without one is reached as the code names it.
 */
public final class ApiHosts {
    private ApiHosts() {
    }

    /** Rewrites the requests of an okhttp client to the hosts set here. */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = resolve(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    };

    /** Makes an Apache client connect to the hosts set here. */
    public static org.apache.http.impl.client.DefaultHttpClient follow(org.apache.http.impl.client.DefaultHttpClient client) {
        client.setRoutePlanner(new org.apache.http.impl.conn.DefaultHttpRoutePlanner(client.getConnectionManager().getSchemeRegistry()) {
            @Override
            public org.apache.http.conn.routing.HttpRoute determineRoute(org.apache.http.HttpHost target, org.apache.http.HttpRequest request,
                                                                         org.apache.http.protocol.HttpContext context) throws org.apache.http.HttpException {
                String base = get(target.getHostName());
                HttpUrl to = base == null ? null : HttpUrl.get(base);
                return super.determineRoute(to == null ? target : new org.apache.http.HttpHost(to.host(), to.port(), to.scheme()), request, context);
            }
        });
        return client;
    }

    /** The base url set for the host, null when none is. */
    public static String get(String host) {
        return App.instance == null ? null : PrefsUtil.getPreferences(App.instance).getString("api_host:" + host, null);
    }

    /** The url with its scheme, host and port taken from the setting of its host, if any. */
    public static String resolve(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        String base = parsed == null ? null : get(parsed.host());
        if (base == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        return parsed.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
