package app.core;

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

   public OffloadAttributes build() {
      if (!this.primaryOffloadSupported && (this.secondaryOffloadA || this.secondaryOffloadB)) {
         Logger2.warn("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
         return null;
      } else {
         return new OffloadAttributes(this);
      }
   }
}
