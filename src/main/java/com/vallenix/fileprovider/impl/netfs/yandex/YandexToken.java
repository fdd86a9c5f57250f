package com.vallenix.fileprovider.impl.netfs.yandex;

import java.io.Serializable;

/**
 * A Yandex Disk OAuth token as the sign-in page returns it ("<token>#####<expires_in>"), with the
 * time it was received; the token store keeps these per account in yandex_token.cfg.
 */
public class YandexToken implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String token;
    /** Lifetime in seconds as Yandex gave it; 0 when unknown. */
    private final long expiresIn;
    private final long startMillis;

    public YandexToken(String token, long expiresIn, long startMillis) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.startMillis = startMillis;
    }

    /** A token received now. */
    public YandexToken(String token, long expiresIn) {
        this(token, expiresIn, System.currentTimeMillis());
    }

    /** Reads "<token>#####<expires_in>"; a missing or unreadable lifetime is taken as unknown. */
    public static YandexToken parse(String joined) {
        String[] parts = joined.split("#####", 2);
        long expiresIn = 0L;
        if (parts.length > 1) {
            try {
                expiresIn = Long.parseLong(parts[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return new YandexToken(parts[0], expiresIn, System.currentTimeMillis());
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getStartMillis() {
        return startMillis;
    }

    /** True once the lifetime has passed; a token of unknown lifetime never expires here. */
    public boolean isExpired() {
        return expiresIn > 0 && System.currentTimeMillis() - startMillis >= expiresIn * 1000L;
    }

    @Override
    public String toString() {
        return "YandexToken{expiresIn=" + expiresIn + ", startMillis=" + startMillis + '}';
    }
}
