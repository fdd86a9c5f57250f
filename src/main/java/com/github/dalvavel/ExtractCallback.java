package com.github.dalvavel;

/**
 * What the archive engine asks while it extracts: whether to stop (non-zero from checkBreak), the
 * password and the name encoding, and it reports the total and done sizes, each item it is about
 * to handle and each item's result. Long answers are engine status codes, 0 meaning go on.
 */
public interface ExtractCallback {
    long checkBreak();

    long setTotal(long total);

    long setCompleted(long completed);

    long prepareOperation(String path, int index, int askMode);

    String cryptoGetTextPassword();

    String getDefaultEncoding();

    long setOperationResult(int index, int result);

    long reportExtractResult(int index, int result, String path);

    long setPassword(String password);

    long extractResult(long result);

    long openResult(String path, long result);

    long thereAreNoFiles();

    long beforeOpen(String name, boolean isType);

    long openSetTotal(long files, long max);

    long openSetCompleted(long files, long bytes);

    long finished();

    /** What to do with a file that already exists at the target path (an engine answer code). */
    long askOverwrite(String targetPath, long existingSize, String existingTimestamp, long newSize);
}
