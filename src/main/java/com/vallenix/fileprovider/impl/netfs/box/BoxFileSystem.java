package com.vallenix.fileprovider.impl.netfs.box;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.CacheEntry;

/** Box's side of the cloud listing cache. */
public final class BoxFileSystem {

    private BoxFileSystem() {
    }

    /**
     * Fills the cached entry of an uploaded file from Box's file record (a commit reply holds it
     * in "entries") and files it under its name in the parent's cached children.
     */
    public static void updateCacheFromEntry(CacheEntry parent, CacheEntry child, String name, Map<String, CacheEntry> children, JSONObject uploadFile) {
        JSONArray entries = uploadFile.optJSONArray("entries");
        JSONObject file = entries != null && entries.length() > 0 ? entries.optJSONObject(0) : uploadFile;
        if (file == null) file = uploadFile;
        if (child == null) child = new CacheEntry();
        child.itemId = file.optString("id", child.itemId);
        child.size = file.optLong("size", child.size);
        child.isDir = "folder".equals(file.optString("type")) ? 1 : 0;
        String modified = file.optString("modified_at", null);
        if (modified != null) {
            try {
                child.mtime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(modified).getTime();
            } catch (Exception ignored) {
            }
        }
        if (parent != null) {
            child.parentId = parent.id;
            child.serverId = parent.serverId;
            child.path = parent.path == null ? name : parent.path.endsWith("/") ? parent.path + name : parent.path + "/" + name;
        }
        if (children != null) children.put(name, child);
    }

    /**
     * Serializable pair of a token and its start time. Both may be null since nothing checks them, and
     * toString prints the raw token.
     */
    static class Token implements Serializable {

        private final String token;
        private final Long startMillis;

        public Token(String token, Long startMillis) {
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
}
