package app.core;

import com.dropbox.core.v2.files.UploadSessionType;

import java.util.Arrays;

public final class UploadSessionOptions {
    public final boolean close;
    public final UploadSessionType sessionType;
    public final String contentHash;

    public UploadSessionOptions(boolean close, UploadSessionType sessionType, String contentHash) {
        this.close = close;
        this.sessionType = sessionType;
        // A non-null hash must be exactly 64 characters and null is accepted. A 63-character hash
        // logs "shorter than 64" and a 65-character one logs "longer than 64"; each log is
        // followed by throw null, which raises a NullPointerException.
        if (contentHash == null || contentHash.length() >= 64) {
            if (contentHash == null || contentHash.length() <= 64) {
                this.contentHash = contentHash;
                return;
            }
            ErrorLogger.log("String 'contentHash' is longer than 64");
            throw null;
        }
        ErrorLogger.log("String 'contentHash' is shorter than 64");
        throw null;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.close, this.sessionType, this.contentHash});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Only the exact class matches; sessionType and contentHash are compared null-safely, with
        // two nulls counting as equal.
        if (obj.getClass().equals(UploadSessionOptions.class)) {
            UploadSessionOptions other = (UploadSessionOptions) obj;
            if (this.close == other.close && (this.sessionType == other.sessionType || (this.sessionType != null && this.sessionType.equals(other.sessionType)))) {
                String str = this.contentHash;
                String str2 = other.contentHash;
                if (str == str2 || (str != null && str.equals(str2))) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return ToStringHelper.INSTANCE.format(this, false);
    }
}
