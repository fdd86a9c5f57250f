/*
 * Buffers written bytes into parts sized by the server, uploads each full part with a per-part
 * SHA-1 Digest and Content-Range, and on close sends the last partial part and commits with the
 * whole-file SHA-1. The session is created lazily on the first write or at close, which fixes the
 * part size and the upload, commit and abort URLs. Each HTTP step retries transport errors and
 * 408/429/5xx statuses with a delay, while NonRetryableUploadException carries other failures
 * straight out. The first failure is stored, rethrown by every later call, and starts an abort of
 * the session, and cancel() may run on another thread to stop the call in flight.
 */
package com.vallenix.fileprovider.impl.netfs.box;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.BackgroundTask2;
import app.core.CancellableOutputStream;
import app.core.StringJoinUtils;
import app.core.Logger3;
import app.core.MiscUtils;
import app.core.NoSuchElementThrower;
import app.core.UploadCompletion;

/// Streams a file to Box through a chunked upload session.
public final class BoxChunkedUploadOutputStream extends CancellableOutputStream {

    /**
     * Attempts for session creation and for each part upload, counting the first try.
     */
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Commit gets more attempts because each 202 reply also uses one and is waited out rather than
     * failed.
     */
    private static final int COMMIT_MAX_ATTEMPTS = 6;

    public static final MediaType JSON_MEDIA_TYPE;

    public static final MediaType OCTET_STREAM_MEDIA_TYPE;

    static {
        MediaType json = null;
        try {
            json = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        JSON_MEDIA_TYPE = json;
        MediaType octetStream = null;
        try {
            octetStream = MediaType.get("application/octet-stream");
        } catch (IllegalArgumentException ignored) {
        }
        OCTET_STREAM_MEDIA_TYPE = octetStream;
    }

    public final OkHttpClient client;
    public final String createSessionUrl;
    public final Object sleeper;
    /**
     * Running hash over every byte accepted by write, digested once in commitSession for the
     * whole-file Digest header.
     */
    public final MessageDigest sha1Digest;
    public final UploadCompletion listener;
    public final String accessToken;
    public final String folderId;
    public final String fileName;
    public final String fileId;
    public final long fileSize;
    /**
     * Part records from successful part uploads, in upload order; commitSession sends them as the
     * parts array.
     */
    public final ArrayList parts = new ArrayList<>();
    /**
     * Makes sure the abort thread is started at most once, even if cancel() and a failing write
     * both call abortAsync.
     */
    public final AtomicBoolean abortStarted = new AtomicBoolean();
    /**
     * Call currently executing, published so cancel() on another thread can cancel it;
     * executeRequest clears it when the call ends.
     */
    public volatile Call activeCall;
    public volatile boolean cancelled;
    public boolean sessionCreated;
    public boolean closed;
    /**
     * Sized from the session's part_size; null before the session exists and again after close or
     * cancel.
     */
    public volatile byte[] buffer;
    /**
     * Bytes held in buffer that have not been uploaded yet.
     */
    public int bufferCount;
    /**
     * Total bytes accepted, checked against fileSize in write and again in close.
     */
    public long bytesWritten;
    /**
     * File offset of the first byte in buffer, used for Content-Range; advances by each uploaded
     * part's size.
     */
    public long partOffset;
    /**
     * First error seen; once set, checkFailure and close rethrow this same instance.
     */
    public IOException failure;
    public String uploadPartUrl;
    public String commitUrl;
    public String abortUrl;

    public BoxChunkedUploadOutputStream(
            OkHttpClient client,
            String accessToken,
            String folderId,
            String fileName,
            String fileId,
            long fileSize,
            UploadCompletion listener
    ) {
        this.client = client;
        this.accessToken = accessToken;
        this.folderId = folderId;
        this.fileName = fileName;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.listener = listener;
        // A null fileId adds an empty segment and createUploadSession then sends folder_id for a
        // new file; a non-null id adds "/" plus the id.
        this.createSessionUrl = StringJoinUtils.join(
                fileId == null ? "" : "/".concat(fileId),
                "/upload_sessions",
                new StringBuilder("https://upload.box.com/api/2.0/files")
        );
        sleeper = new Object();
        try {
            sha1Digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-1 is unavailable", e);
        }
    }

    /**
     * Request timeout, too many requests and 500/502/503/504 are retried; any other non-success
     * status ends the retry loop at once.
     */
    public static boolean isRetryableStatus(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 500 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /**
     * Any parse error, including on empty text, becomes an IOException naming the operation, so
     * the retry loops treat it like a transport failure.
     */
    public static JSONObject parseJson(String text, String operation) throws IOException {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IOException("Box returned an invalid response while trying to " + operation, e);
        }
    }

    /**
     * Status 409 with body code "conflict" and message "exists" gives "Box upload part failed:
     * HTTP 409 (conflict): exists"; without a JSON body only the status is shown. It returns
     * rather than throws so loops can keep it as lastException.
     */
    public static BoxUploadException httpError(int statusCode, String operation, String responseBody) {
        String code = null;
        String message = null;
        try {
            JSONObject error = new JSONObject(responseBody);
            code = error.optString("code", null);
            message = error.optString("message", null);
        } catch (Exception e) {
            // Keep the generic upload failure below when the response has no JSON error body.
        }
        StringBuilder msg = new StringBuilder("Box ").append(operation).append(" failed: HTTP ").append(statusCode);
        if (code != null && !code.isEmpty()) {
            msg.append(" (").append(code).append(')');
        }
        if (message != null && !message.isEmpty()) {
            msg.append(": ").append(message);
        }
        return new BoxUploadException(msg.toString(), statusCode, code);
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing after success but rethrows the stored failure after an
        // error.
        if (closed) {
            if (failure != null) throw failure;
            return;
        }
        try {
            checkFailure();
            // Called here too for a stream that got no writes; with fileSize 0 it then commits an
            // empty parts list.
            createUploadSession();
            // Catches short input before committing: fileSize 100 with 90 bytes written fails here
            // instead of committing a truncated file.
            if (bytesWritten != fileSize) {
                throw new IOException("Box upload size mismatch: expected " + fileSize + " bytes but received " + bytesWritten);
            }
            // The final part may be shorter than part_size; full parts were already sent from
            // write.
            if (bufferCount > 0) {
                uploadPart();
            }
            JSONObject uploadFile = commitSession();
            // Closed is set and the buffer released only after the commit succeeds; the catch does
            // the same on failure.
            closed = true;
            buffer = null;
            UploadCompletion listener = this.listener;
            if (listener != null) {
                BoxFileSystem.updateCacheFromEntry(listener.parentEntry, listener.childEntry, listener.entryName, listener.cacheValue, uploadFile);
            }
        } catch (IOException e) {
            // Only the first error is recorded and starts an abort; if one already existed,
            // checkFailure rethrew it and that original is thrown again.
            if (failure == null) {
                failure = e;
                abortAsync();
            }
            closed = true;
            buffer = null;
            throw failure;
        }
    }

    @Override
    public final void flush() throws IOException {
        // Parts go out only when the buffer fills or at close, so flush only surfaces a stored
        // failure.
        checkFailure();
    }

    @Override
    public final void cancel() {
        // Can run while write or close blocks in a request: the flags make the next checkFailure
        // throw, and cancelling activeCall makes the blocked execute fail.
        cancelled = true;
        if (failure == null) {
            failure = new IOException("Box upload cancelled");
        }
        closed = true;
        buffer = null;
        Call call = activeCall;
        if (call != null) {
            call.cancel();
        }
        abortAsync();
    }

    public final void abortAsync() {
        // Returns when no session or abort URL exists yet, and compareAndSet lets only the first
        // caller start the thread.
        if (!sessionCreated || abortUrl == null || !abortStarted.compareAndSet(false, true)) {
            return;
        }
        // Runs on a new thread so the caller does not wait for it.
        new Thread(new BackgroundTask2(this, 24), "Box-upload-abort").start();
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            Logger3.nullPointer("buffer == null");
            return;
        }
        // (off | len) is negative if either value is, and comparing len with b.length - off avoids
        // the overflow off + len could hit.
        if ((off | len) < 0 || len > b.length - off) {
            NoSuchElementThrower.raise();
            return;
        }
        if (len == 0) return;
        try {
            checkFailure();
            // Rejects data past the declared fileSize before any of it is buffered, so
            // Content-Range never exceeds the total.
            if (bytesWritten + (long) len > fileSize) {
                throw new IOException("Box upload received more data than expected");
            }
            // Must come before copying because the buffer's size comes from the session's
            // part_size.
            createUploadSession();
            // Local copy: cancel() may clear the field from another thread.
            byte[] buffer = this.buffer;
            // A null buffer means cancel() cleared it, so checkFailure throws the cancellation.
            if (buffer == null) checkFailure();
            // With part_size 8 MiB, 6 MiB buffered and a 5 MiB write, 2 MiB fill the buffer, a
            // part is uploaded and bufferCount resets, then the other 3 MiB are copied.
            while (len > 0) {
                int n = Math.min(len, buffer.length - bufferCount);
                System.arraycopy(b, off, buffer, bufferCount, n);
                // The whole-file hash gets the same bytes in the same order as they are buffered.
                sha1Digest.update(b, off, n);
                bufferCount += n;
                bytesWritten += n;
                off += n;
                len -= n;
                if (bufferCount == buffer.length) {
                    uploadPart();
                }
            }
        } catch (IOException e) {
            if (failure == null) {
                failure = e;
                abortAsync();
            }
            throw failure;
        }
    }

    public final void sleepBeforeRetry(int attempt, String retryAfterHeader) throws IOException {
        // Backoff doubles per attempt and the shift cap stops it at 8 s: attempt 1 waits 1 s, 2
        // waits 2 s, 3 waits 4 s, 4 and later 8 s.
        long delayMs = Math.min(10_000L, 1_000L << Math.min(attempt - 1, 3));
        if (retryAfterHeader != null) {
            try {
                // A numeric Retry-After in seconds replaces the backoff, clamped to 0–10 s, so
                // "30" waits 10 s; a date-form value fails to parse and the backoff stays.
                delayMs = Math.min(10_000L, Math.max(0L, Long.parseLong(retryAfterHeader.trim()) * 1_000L));
            } catch (NumberFormatException ignored) {
            }
        }
        try {
            sleeper.getClass();
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interrupt into an IOException, so
            // code higher up still sees it.
            Thread.currentThread().interrupt();
            throw new IOException("Box upload retry interrupted", e);
        }
    }

    public final Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Authorization", "Bearer " + accessToken);
        return builder;
    }

    public final void checkFailure() throws IOException {
        // A stored failure wins over the generic cancelled and closed messages.
        if (failure != null) throw failure;
        if (cancelled) {
            throw new IOException("Box upload cancelled");
        }
        if (closed) throw new IOException("Box upload stream is closed");
    }

    public final Response executeRequest(Request request) throws IOException {
        checkFailure();
        Call call = client.newCall(request);
        // Published before execute so cancel() can reach the call while it blocks.
        activeCall = call;
        try {
            return call.execute();
        } finally {
            // Cleared only if no later call has replaced it.
            if (activeCall == call) activeCall = null;
        }
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    public final void createUploadSession() throws IOException {
        if (sessionCreated) return;
        JSONObject request = new JSONObject();
        try {
            if (this.fileId == null) {
                // folder_id is sent only for a new file; with a fileId the session targets that
                // file.
                request.put("folder_id", this.folderId);
            }
            request.put("file_size", this.fileSize);
            request.put("file_name", this.fileName);
        } catch (Exception e) {
            throw new IOException("Unable to create Box upload session request", e);
        }
        Request.Builder builder = newRequest(createSessionUrl);
        builder.method("POST", MiscUtils.obtainCoroutineFlow(request.toString(), JSON_MEDIA_TYPE));
        // Built once and resent unchanged on every attempt.
        Request httpRequest = builder.build();
        IOException lastException = null;
        for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
            JSONObject json;
            try (Response response = executeRequest(httpRequest)) {
                String responseBody = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    BoxUploadException error = httpError(response.code(), "create upload session", responseBody);
                    lastException = error;
                    // A non-retryable status, or any failure on the last attempt, is wrapped so
                    // the IOException catch below cannot retry it.
                    if (!isRetryableStatus(response.code()) || attempt == MAX_ATTEMPTS) {
                        throw new NonRetryableUploadException(error);
                    }
                    sleepBeforeRetry(attempt, response.header("Retry-After"));
                    continue;
                }
                json = parseJson(responseBody, "create upload session");
            } catch (NonRetryableUploadException e) {
                throw e;
            } catch (IOException e) {
                lastException = e;
                // Transport errors and parseJson failures are retried unless the stream was
                // cancelled or attempts ran out.
                if (cancelled || attempt == MAX_ATTEMPTS) throw lastException;
                sleepBeforeRetry(attempt, null);
                continue;
            }
            // The session is validated after the response is closed, so these failures are not retried.
            long partSize = json.optLong("part_size");
            JSONObject endpoints = json.optJSONObject("session_endpoints");
            // optLong reads a missing part_size as 0, which fails here; the 64 MiB cap (67108864
            // bytes) bounds the int buffer allocated below.
            if (partSize <= 0 || partSize > 67108864L || endpoints == null) {
                throw new IOException("Box returned an invalid upload session");
            }
            uploadPartUrl = endpoints.optString("upload_part");
            commitUrl = endpoints.optString("commit");
            abortUrl = endpoints.optString("abort");
            // optString returns an empty string for a missing key, so the empty checks catch
            // absent endpoints.
            if (uploadPartUrl.isEmpty() || commitUrl.isEmpty() || abortUrl.isEmpty()) {
                throw new IOException("Box upload session is missing required endpoints");
            }
            buffer = new byte[(int) partSize];
            // Set last, so a failed check leaves no session and abortAsync does nothing.
            sessionCreated = true;
            return;
        }
        throw lastException == null ? new IOException("Box create upload session failed") : lastException;
    }

    public final void uploadPart() throws IOException {
        // Snapshots bufferCount and partOffset so every retry sends the same range; both advance
        // only after a 200 reply.
        int currentPartSize = bufferCount;
        long offset = partOffset;
        byte[] buffer = this.buffer;
        if (buffer == null) checkFailure();
        // Copies only the filled bytes, so a short final part carries no stale data from the
        // previous part.
        byte[] data = Arrays.copyOf(buffer, currentPartSize);
        byte[] partSha1;
        MessageDigest digestFactory;
        try {
            // A separate digest for this part, so the running whole-file sha1Digest is not reset.
            digestFactory = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-1 is unavailable", e);
        }
        partSha1 = digestFactory.digest(data);
        String digest = "sha=" + ByteString.of(partSha1).base64();
        int length = data.length;
        okhttp3.internal.Util.checkOffsetAndCount(data.length, 0L, length);
        // The body is built once and reused by every attempt.
        RequestBody body = RequestBody.create(data, OCTET_STREAM_MEDIA_TYPE, 0, length);
        IOException lastException = null;
        for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
            Request.Builder builder = newRequest(uploadPartUrl);
            builder.addHeader("Digest", digest);
            // Inclusive end: offset 8388608 with a 1048576-byte part of a 9437184-byte file gives
            // "bytes 8388608-9437183/9437184".
            long endOffset = offset + currentPartSize - 1L;
            builder.addHeader("Content-Range", "bytes " + offset + "-" + endOffset + "/" + fileSize);
            builder.method("PUT", body);
            Request httpRequest = builder.build();
            try (Response response = executeRequest(httpRequest)) {
                String responseBody = response.body() == null ? "" : response.body().string();
                // Only 200 counts as success; any other status, other 2xx codes included, takes
                // the error path below.
                if (response.code() == 200) {
                    JSONObject json = parseJson(responseBody, "upload part");
                    // The record may be nested under "part" or be the top-level object; missing
                    // offset, size and sha1 are filled from local values so the commit gets
                    // complete entries.
                    JSONObject part = json.optJSONObject("part");
                    if (part != null) {
                        json = part;
                    }
                    // This IOException is caught below and retried like a transport error.
                    if (json.optString("part_id").isEmpty()) {
                        throw new IOException("Box upload part response is missing part_id");
                    }
                    if (!json.has("offset")) {
                        json.put("offset", offset);
                    }
                    if (!json.has("size")) {
                        json.put("size", currentPartSize);
                    }
                    if (!json.has("sha1")) {
                        json.put("sha1", ByteString.of(partSha1).hex());
                    }
                    parts.add(json);
                    // Advances only on success, so the next part's Content-Range starts where this
                    // one ended.
                    partOffset += currentPartSize;
                    bufferCount = 0;
                    return;
                }
                BoxUploadException error = httpError(response.code(), "upload part", responseBody);
                lastException = error;
                if (!isRetryableStatus(response.code()) || attempt == MAX_ATTEMPTS) {
                    throw new NonRetryableUploadException(error);
                }
                sleepBeforeRetry(attempt, response.header("Retry-After"));
            } catch (NonRetryableUploadException e) {
                throw e;
            } catch (IOException e) {
                lastException = e;
                if (cancelled || attempt == MAX_ATTEMPTS) throw lastException;
                sleepBeforeRetry(attempt, null);
            } catch (Exception e) {
                throw new IOException("Unable to process Box upload part", e);
            }
        }
        throw lastException == null ? new IOException("Box upload part failed") : lastException;
    }

    public final JSONObject commitSession() throws IOException {
        JSONArray partArray = new JSONArray();
        for (Object part : parts) partArray.put((JSONObject) part);
        JSONObject body = new JSONObject();
        try {
            body.put("parts", partArray);
        } catch (Exception e) {
            throw new IOException("Unable to create Box commit request", e);
        }
        // digest() finishes and resets sha1Digest, so it is taken once before the loop and every
        // attempt sends the same value covering every byte written.
        String digest = "sha=" + ByteString.of(sha1Digest.digest()).base64();
        IOException lastException = null;
        for (int attempt = 1; attempt <= COMMIT_MAX_ATTEMPTS; attempt++) {
            Request.Builder builder = newRequest(commitUrl);
            builder.addHeader("Digest", digest);
            builder.method("POST", MiscUtils.obtainCoroutineFlow(body.toString(), JSON_MEDIA_TYPE));
            Request httpRequest = builder.build();
            try (Response response = executeRequest(httpRequest)) {
                String responseBody = response.body() == null ? "" : response.body().string();
                // The parsed reply is returned to close, which hands it to the listener.
                if (response.code() == 200 || response.code() == 201) return parseJson(responseBody, "commit upload session");
                // A 202 is waited out, using Retry-After when present; on the last attempt it
                // falls through and fails as non-retryable.
                if (response.code() == 202 && attempt < COMMIT_MAX_ATTEMPTS) {
                    sleepBeforeRetry(attempt, response.header("Retry-After"));
                    continue;
                }
                lastException = httpError(response.code(), "commit upload session", responseBody);
                if (!isRetryableStatus(response.code()) || attempt == COMMIT_MAX_ATTEMPTS) {
                    throw new NonRetryableUploadException(lastException);
                }
                sleepBeforeRetry(attempt, response.header("Retry-After"));
            } catch (NonRetryableUploadException e) {
                throw e;
            } catch (IOException e) {
                lastException = e;
                if (cancelled || attempt == COMMIT_MAX_ATTEMPTS) throw lastException;
                sleepBeforeRetry(attempt, null);
            }
        }
        throw lastException == null ? new IOException("Box upload commit failed") : lastException;
    }

    /** Carries a failure out of an upload retry loop past its IOException retry branch. */
    static class NonRetryableUploadException extends IOException {

        /**
         * Keeps the cause's message and the cause itself, so the BoxUploadException status and
         * code stay reachable through getCause.
         */
        public NonRetryableUploadException(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }
}
