package app.core;

/** A drive client that knows its account's quota: {total, free} bytes, null when unknown. */
public interface QuotaDriveClient extends DriveClient {
    long[] getQuota(String drivePath);
}
