/*
 * Sample format that passes every track and timing value on to SampleFormatBase. It adds two flags
 * of its own: whether the track is encrypted and whether it is the default one.
 */
package app.core;

import androidx.media3.common.DrmInitData;

public final class ExtendedSampleFormat extends SampleFormatBase {
  public final boolean isEncrypted;
  public final boolean isDefault;

  public ExtendedSampleFormat(
      String id,
      FormatReference format,
      long startOffsetUs,
      int trackType,
      long timescale,
      DrmInitData drmInitData,
      String schemeType,
      String schemeUri,
      long firstSampleTimestampUs,
      long offsetToFirstSample,
      boolean isSampleIndexCacheEnabled,
      boolean isEncrypted,
      boolean isDefault) {
    super(
        id,
        format,
        startOffsetUs,
        trackType,
        timescale,
        drmInitData,
        schemeType,
        schemeUri,
        firstSampleTimestampUs,
        offsetToFirstSample,
        isSampleIndexCacheEnabled
    );
    // Only the two flags are stored here; every other value is held by the base class.
    this.isEncrypted = isEncrypted;
    this.isDefault = isDefault;
  }
}
