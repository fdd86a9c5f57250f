package app.core;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The premium verification server's client: its base url, JSON codec and HTTP client. The server's
 * host follows the setting "api_host:api.billing.example" (ApiHosts).
 */
public final class VerifyClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public final String baseUrl = "https://api.billing.example";
    public final Gson json = new Gson();
    public final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(ApiHosts.INTERCEPTOR).build();
}
