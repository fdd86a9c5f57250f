package com.vallenix.fileprovider.impl.netfs.box;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Serializable pair of a token and its start time. Both may be null since nothing checks them, and
 * toString prints the raw token.
 */
class BoxFileSystem$Token implements Serializable {

    private final String token;
    private final Long startMillis;

    public BoxFileSystem$Token(String token, Long startMillis) {
        this.token = token;
        this.startMillis = startMillis;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    public String getToken() {
        return token;
    }

    @NonNull
    @Override
    public String toString() {
        return "Token{" +
                "token='" + token + '\'' +
                ", startMillis=" + startMillis +
                '}';
    }
}
