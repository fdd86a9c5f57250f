package com.github.dalvavel;

/**
 * What the archive engine asks while it opens an archive: whether to stop (non-zero from
 * checkBreak), the password and the name encoding; it reports the total and done counts and when
 * opening has finished. Long answers are engine status codes, 0 meaning go on.
 */
public interface OpenCallback {
    long checkBreak();

    String cryptoGetTextPassword();

    String getDefaultEncoding();

    long openSetTotal(long completed, long total);

    long openSetCompleted(long completed, long total);

    long finished();
}
