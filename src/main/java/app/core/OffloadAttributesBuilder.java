/*
 * Collects three offload support flags and turns them into media3's AudioOffloadSupport, refusing
 * combinations where a secondary flag is set without the primary one.
 */
package app.core;

import androidx.media3.exoplayer.audio.AudioOffloadSupport;

public final class OffloadAttributesBuilder {
   public boolean primaryOffloadSupported;
   public boolean secondaryOffloadA;
   public boolean secondaryOffloadB;
   public int flags;

   public OffloadAttributesBuilder() {
      this.flags = 0;
   }

   public OffloadAttributesBuilder(int i) {
   }

   public AudioOffloadSupport build() {
      // Example: primary false with secondaryOffloadA true logs a warning and yields null, so
      // callers must handle a null result.
      if (!this.primaryOffloadSupported && (this.secondaryOffloadA || this.secondaryOffloadB)) {
         Logger2.warn("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
         return null;
      } else {
         // media3's AudioOffloadSupport, made through its public Builder from these fields.
         return new AudioOffloadSupport.Builder().setIsFormatSupported(this.primaryOffloadSupported).setIsGaplessSupported(this.secondaryOffloadA).setIsSpeedChangeSupported(this.secondaryOffloadB).build();
      }
   }
}
