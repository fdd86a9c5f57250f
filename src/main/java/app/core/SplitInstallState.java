/*
 * Immutable record of one split install session: its id, status and error code, byte counts,
 * requested modules and languages, and related intents. equals compares every field, treating null
 * references as equal only to null. hashCode mixes the same fields in the same order, so equal
 * states hash alike. toString prints each field with a label.
 */
package app.core;

import android.app.PendingIntent;

import java.util.List;

public final class SplitInstallState extends AbstractInstallState {
    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final List moduleNames;
    public final List languages;
    public final PendingIntent resolutionIntent;
    public final List splitFileIntents;

    public SplitInstallState(final int sessionId, final int status, final int errorCode, final long bytesDownloaded, final long totalBytesToDownload, final List moduleNames, final List languages, final PendingIntent resolutionIntent, final List splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any AbstractInstallState is read as a SplitInstallState here; null and objects of other
        // types are unequal.
        if (o instanceof AbstractInstallState) {
            final SplitInstallState other = (SplitInstallState)o;
            // The five primitive fields are compared first, so the list and intent checks run only
            // when all of them match.
            if (this.sessionId == other.sessionId && this.status == other.status && this.errorCode == other.errorCode && this.bytesDownloaded == other.bytesDownloaded && this.totalBytesToDownload == other.totalBytesToDownload) {
                final List moduleNames = other.moduleNames;
                final List ownModuleNames = this.moduleNames;
                // Null equals only null; otherwise List.equals compares the elements in order.
                if ((ownModuleNames == null) ? (moduleNames == null) : ownModuleNames.equals(moduleNames)) {
                    final List languages = other.languages;
                    final List ownLanguages = this.languages;
                    if ((ownLanguages == null) ? (languages == null) : ownLanguages.equals(languages)) {
                        final PendingIntent resolutionIntent = other.resolutionIntent;
                        final PendingIntent ownResolutionIntent = this.resolutionIntent;
                        if ((ownResolutionIntent == null) ? (resolutionIntent == null) : ownResolutionIntent.equals(resolutionIntent)) {
                            final List splitFileIntents = other.splitFileIntents;
                            final List ownSplitFileIntents = this.splitFileIntents;
                            // splitFileIntents is the last field checked; the states are equal
                            // only if it also matches.
                            if (ownSplitFileIntents == null) {
                                if (splitFileIntents == null) {
                                    return true;
                                }
                            }
                            else if (ownSplitFileIntents.equals(splitFileIntents)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in the order equals compares them, and a null reference contributes 0.
        final int sessionId = this.sessionId;
        final int errorCode = this.errorCode;
        final long bytesDownloaded = this.bytesDownloaded;
        final long totalBytesToDownload = this.totalBytesToDownload;
        final List moduleNames = this.moduleNames;
        final int absent = 0;
        int moduleNamesHash;
        if (moduleNames == null) {
            moduleNamesHash = 0;
        }
        else {
            moduleNamesHash = moduleNames.hashCode();
        }
        final List languages = this.languages;
        int languagesHash;
        if (languages == null) {
            languagesHash = 0;
        }
        else {
            languagesHash = languages.hashCode();
        }
        final PendingIntent resolutionIntent = this.resolutionIntent;
        int intentHash;
        if (resolutionIntent == null) {
            intentHash = 0;
        }
        else {
            intentHash = resolutionIntent.hashCode();
        }
        final List splitFileIntents = this.splitFileIntents;
        int splitIntentsHash = absent;
        if (splitFileIntents != null) {
            splitIntentsHash = splitFileIntents.hashCode();
        }
        // Each step multiplies the running value by 1000003 and XORs in the next field. A long is
        // folded by XORing its high and low 32 bits: 0x100000005 gives 5 ^ 1 = 4.
        return ((((((((sessionId ^ 0xF4243) * 1000003 ^ this.status) * 1000003 ^ errorCode) * 1000003 ^ (int)(bytesDownloaded ^ bytesDownloaded >>> 32)) * 1000003 ^ (int)(totalBytesToDownload >>> 32 ^ totalBytesToDownload)) * 1000003 ^ moduleNamesHash) * 1000003 ^ languagesHash) * 1000003 ^ intentHash) * 1000003 ^ splitIntentsHash;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null reference as the text null, so a state with missing lists
        // or intent still formats.
        final String moduleNamesText = String.valueOf(this.moduleNames);
        final String languagesText = String.valueOf(this.languages);
        final String intentText = String.valueOf(this.resolutionIntent);
        final String splitIntentsText = String.valueOf(this.splitFileIntents);
        final StringBuilder sb = StringAppends.builderOf("SplitInstallSessionState{sessionId=", ", status=", this.sessionId, ", errorCode=", this.status);
        sb.append(this.errorCode);
        sb.append(", bytesDownloaded=");
        sb.append(this.bytesDownloaded);
        sb.append(", totalBytesToDownload=");
        sb.append(this.totalBytesToDownload);
        sb.append(", moduleNamesNullable=");
        StringHelpers.appendParts(sb, moduleNamesText, ", languagesNullable=", languagesText, ", resolutionIntent=");
        return StringHelpers.appendParts(sb, intentText, ", splitFileIntents=", splitIntentsText, "}");
    }
}
