/*
 * Immutable playback snapshot holding position, buffered position, duration, speed and volume,
 * built from a PlaybackState2Builder. toBundle writes only the fields that differ from DEFAULT,
 * and fromBundle fills every absent key from DEFAULT. A round trip therefore restores the same
 * values while keeping bundles small. toBuilder copies all five fields for modification, and
 * equals and hashCode compare all five.
 */
package app.core;

import android.os.Bundle;

public final class PlaybackState2 {
   /**
    * DEFAULT holds the values a fresh PlaybackState2Builder starts with and is the reference for
    * omitted bundle keys. It is built before the static block assigns the keys, which works
    * because the constructor never reads them.
    */
   public static final PlaybackState2 DEFAULT = new PlaybackState2(new PlaybackState2Builder());
   public static final String KEY_BUFFERED_POSITION_MS;
   public static final String KEY_DURATION_MS;
   public static final String KEY_POSITION_MS;
   public static final String KEY_SPEED;
   public static final String KEY_VOLUME;
   public final long positionMs;
   public final long bufferedPositionMs;
   public final long durationMs;
   public final float speed;
   public final float volume;

   public PlaybackState2(PlaybackState2Builder builder) {
      positionMs = builder.positionMs;
      bufferedPositionMs = builder.bufferedPositionMs;
      durationMs = builder.durationMs;
      speed = builder.speed;
      volume = builder.volume;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PlaybackState2)) {
         return false;
      } else {
         PlaybackState2 other = (PlaybackState2) o;
         // Floats are compared with ==, so 0.0 and -0.0 count as equal.
         return positionMs == other.positionMs && bufferedPositionMs == other.bufferedPositionMs && durationMs == other.durationMs && speed == other.speed && volume == other.volume;
      }
   }

   @Override
   public final int hashCode() {
      // Each long is folded to an int by XOR of its upper and lower halves, and the parts are
      // combined with multiplier 31. A zero float hashes as 0, so 0.0 and -0.0, which equals
      // treats as equal, get the same hash.
      return ((((int) (positionMs ^ (positionMs >>> 32)) * 31 + (int) (bufferedPositionMs ^ (bufferedPositionMs >>> 32))) * 31 + (int) (durationMs ^ (durationMs >>> 32))) * 31 + (speed != 0.0F ? Float.floatToIntBits(speed) : 0)) * 31 + (volume != 0.0F ? Float.floatToIntBits(volume) : 0);
   }

   public static PlaybackState2 fromBundle(Bundle bundle) {
      PlaybackState2Builder builder = new PlaybackState2Builder();
      // A key missing from the bundle gives that field's DEFAULT value, which matches how toBundle
      // leaves default fields out.
      builder.positionMs = bundle.getLong(KEY_POSITION_MS, DEFAULT.positionMs);
      builder.bufferedPositionMs = bundle.getLong(KEY_BUFFERED_POSITION_MS, DEFAULT.bufferedPositionMs);
      builder.durationMs = bundle.getLong(KEY_DURATION_MS, DEFAULT.durationMs);
      builder.speed = bundle.getFloat(KEY_SPEED, DEFAULT.speed);
      builder.volume = bundle.getFloat(KEY_VOLUME, DEFAULT.volume);
      return new PlaybackState2(builder);
   }

   public final PlaybackState2Builder toBuilder() {
      PlaybackState2Builder builder = new PlaybackState2Builder(0);
      builder.positionMs = positionMs;
      builder.bufferedPositionMs = bufferedPositionMs;
      builder.durationMs = durationMs;
      builder.speed = speed;
      builder.volume = volume;
      return builder;
   }

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      // Fields equal to DEFAULT are left out. For example, a state that differs only in speed
      // produces a bundle with one entry.
      if (this.positionMs != DEFAULT.positionMs) {
         bundle.putLong(KEY_POSITION_MS, positionMs);
      }

      if (this.bufferedPositionMs != DEFAULT.bufferedPositionMs) {
         bundle.putLong(KEY_BUFFERED_POSITION_MS, bufferedPositionMs);
      }

      if (this.durationMs != DEFAULT.durationMs) {
         bundle.putLong(KEY_DURATION_MS, durationMs);
      }

      if (this.speed != DEFAULT.speed) {
         bundle.putFloat(KEY_SPEED, speed);
      }

      if (this.volume != DEFAULT.volume) {
         bundle.putFloat(KEY_VOLUME, volume);
      }

      return bundle;
   }

   static {
      // Reading the field initializes ResourceStrings.
      String preload = ResourceStrings.PRELOAD;
      // The keys are the field indices written in base 36: 0 gives "0" and 4 gives "4", so every
      // key is a single character.
      KEY_POSITION_MS = Integer.toString(0, Character.MAX_RADIX);
      KEY_BUFFERED_POSITION_MS = Integer.toString(1, Character.MAX_RADIX);
      KEY_DURATION_MS = Integer.toString(2, Character.MAX_RADIX);
      KEY_SPEED = Integer.toString(3, Character.MAX_RADIX);
      KEY_VOLUME = Integer.toString(4, Character.MAX_RADIX);
   }
}
