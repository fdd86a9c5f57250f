package app.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The app's one OkHttp client for small lookups (connection pool and dispatcher shared). */
public final class HttpClients {
    private static volatile OkHttpClient shared;

    private HttpClients() {
    }

    public static OkHttpClient shared() {
        OkHttpClient client = shared;
        if (client == null) {
            synchronized (HttpClients.class) {
                client = shared;
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                    shared = client;
                }
            }
        }
        return client;
    }
}
