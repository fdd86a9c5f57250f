/*
 * Pairs a byte array with a timestamp. Entries sort by timestamp in ascending order and ignore the
 * bytes.
 */
package app.core;

public final class TimedBytesEntry implements Comparable<TimedBytesEntry> {
   public final long timestamp;
   public final byte[] data;

   public TimedBytesEntry(long timestamp, byte[] data) {
      this.timestamp = timestamp;
      this.data = data;
   }

   @Override
   public final int compareTo(TimedBytesEntry other) {
      // Long.compare avoids the overflow that subtracting two long timestamps could cause.
      return Long.compare(this.timestamp, other.timestamp);
   }
}
