/*
 * Two-method callback interface whose parameters are media3 byte-array, timestamp-adjuster and
 * extractor types.
 */
package app.core;

public interface PermissionCallback {
    void onPermissionResult(androidx.media3.common.util.ParsableByteArray result);

    void onForwardResult(androidx.media3.common.util.TimestampAdjuster scope, androidx.media3.extractor.ExtractorOutput permissions, androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator callback);
}
