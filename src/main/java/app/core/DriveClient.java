package app.core;

/** A cloud drive client that reports the bytes used on an account (FileTaskThread reads it into DriveManager's usage cache). */
public interface DriveClient {
    long getUsedSize(String drivePath, String account, String fullPath);
}
