/*
 * Routes extractor track output to a PlayerSource. Each id gets a TrackBundle, which goes to a
 * dummy output when there is no PlayerSource. init must run first: the first call hands this
 * object to the extractor and optionally seeks, and later calls seek again and retarget every
 * bundle. onReset fixes outputFormats, after which createSession may not add new ids. onAttach
 * stores the seek map that getChunkIndex reads.
 */
package app.core;

import android.util.SparseArray;

import androidx.media3.common.Format;

import java.util.Objects;

public final class TrackOutputs implements ViewportCallback {
   public static final SizeHolder sharedInstance = new SizeHolder();
   public final Extractor extractor;
   public final int primaryTrackId;
   public final Format primaryFormat;
   public final SparseArray<TrackBundle> trackOutputs;
   public final AesCmacKeyHandler sampleQueueFactory;
   public boolean initialized;
   public PlayerSource extractorOutput;
   public Format[] outputFormats;
   public SeekMap seekMap;
   public long timestampOffset;

   public TrackOutputs(final Extractor extractor, final int primaryTrackId,
         final Format primaryFormat) {
      this.sampleQueueFactory = AesCmacKeyHandler.FIRST;
      this.extractor = extractor;
      this.primaryTrackId = primaryTrackId;
      this.primaryFormat = primaryFormat;
      this.trackOutputs = new SparseArray<>();
   }

   /**
    * Returns the seek map itself when it is a ChunkIndex, the cue map's seekTable when it is a
    * CuePointSeekMap, and null otherwise, including before onAttach.
    */
   public final ChunkIndex getChunkIndex() {
      final SeekMap seekMap = this.seekMap;
      ChunkIndex result;
      if (seekMap instanceof ChunkIndex) {
         result = (ChunkIndex) seekMap;
      } else if (seekMap instanceof CuePointSeekMap) {
         result = ((CuePointSeekMap) seekMap).seekTable;
      } else {
         result = null;
      }
      return result;
   }

   @Override
   public void onReset() {
      // Formats follow the SparseArray's key order. requireNonNull throws if any bundle has no
      // format yet.
      final Format[] formats = new Format[this.trackOutputs.size()];
      for (int index = 0; index < this.trackOutputs.size(); index++) {
         final Format format = this.trackOutputs.valueAt(index).format;
         Objects.requireNonNull(format);
         formats[index] = format;
      }

      this.outputFormats = formats;
   }

   @Override
   public void onAttach(SeekMap map) {
      this.seekMap = map;
   }

   @Override
   public TrackOutput createSession(int id, int type) {
      TrackBundle trackBundle = this.trackOutputs.get(id);
      if (trackBundle == null) {
         ToastUtils.checkState(this.outputFormats == null);

         trackBundle = new TrackBundle(id, type, type == this.primaryTrackId?
               this.primaryFormat:null, this.sampleQueueFactory);

         final PlayerSource extractorOutput = this.extractorOutput;
         final long timestampOffset = this.timestampOffset;
         if (extractorOutput == null) {
            trackBundle.output = trackBundle.dummyOutput;
         } else {
            trackBundle.timestampOffset = timestampOffset;
            final TrackOutput output = trackBundle.output = extractorOutput
                  .getTrackRenderer(type);
            final Format format = trackBundle.format;
            if (format != null) {
               output.format(format);
            }
         }

         this.trackOutputs.put(id, trackBundle);
      }

      return (TrackOutput) trackBundle;
   }

   /**
    * The time sentinel Long.MIN_VALUE + 1 means no seek on the first call. On later calls the same
    * sentinel seeks to position 0 instead of skipping the seek.
    */
   public void init(final PlayerSource extractorOutput,
         final long seekTimeUs, final long timestampOffset) {
      this.extractorOutput = extractorOutput;
      this.timestampOffset = timestampOffset;
      if (!this.initialized) {
         this.extractor.init(this);
         if (seekTimeUs != -9223372036854775807L) {
            this.extractor.seek(0L, seekTimeUs);
         }
         this.initialized = true;
      } else {
         final long position = seekTimeUs != -9223372036854775807L ? seekTimeUs : 0;
         this.extractor.seek(0L, position);
         // Retarget existing track bundles to the new output.
         for(int index = 0; index < this.trackOutputs.size();
             ++index) {
            TrackBundle bundle = this.trackOutputs.valueAt(index);
            if (extractorOutput == null) {
               bundle.output = bundle.dummyOutput;
            } else {
               bundle.timestampOffset = timestampOffset;
               final TrackOutput output = bundle.output = extractorOutput
                     .getTrackRenderer(bundle.trackId);
               final Format format = bundle.format;
               if (format != null) {
                  output.format(format);
               }
            }
         }
      }
   }
}
