/*
 * Loads all the text of a StringReader into a char array, then serves it by position. consume
 * steps forward one character, peekChar reads at the current position, seek jumps, and format
 * copies an inclusive span.
 */
package app.core;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;

public final class CharSourceReader implements TextFormatter {
   public int pos = 0;
   public char[] chars;
   public int length;

   public CharSourceReader(StringReader source) throws IOException {
      int count = 0;
      try {
         this.chars = new char[1024];

         int read;
         do {
            // Doubles the buffer whenever fewer than 1024 slots are free. Example with 1500
            // characters: reads of 1024 and 476 characters grow the buffer to 2048 and then 4096,
            // and the final -1 leaves count at 1499, so length becomes 1500.
            if(count + 1024 > this.chars.length) {
               this.chars = Arrays.copyOf(this.chars, this.chars.length * 2);
            }

            read = source.read(this.chars, count, 1024);
            count += read;
         } while(read != -1);

         // the last read added -1 to the count
         this.length = count + 1;
      } finally {
         // The source is closed even when a read throws.
         source.close();
      }

   }

   public CharSourceReader() {
   }

   @Override
   public final String toString() {
      char[] content = this.chars;
      return new String(content);
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final int index() {
      return this.pos;
   }

   @Override
   public final void consume() {
      // At the end, the position stays where it is and an error is reported instead.
      if(this.pos < this.length) {
         if(this.pos < this.length) {
            ++this.pos;
         }

      } else {
         Logger2.reportError("cannot consume EOF");
      }
   }

   @Override
   public final int peekChar(int offset) {
      // The offset is ignored: the result is the character at the current position, or -1 at the
      // end.
      return this.pos >= this.length?-1:this.chars[this.pos];
   }

   @Override
   public final int mark() {
      return -1;
   }

   @Override
   public final void release() {
   }

   @Override
   public final void seek(int index) {
      if(index <= this.pos) {
         this.pos = index;
      } else {
         index = Math.min(index, this.length);

         while(this.pos < index) {
            this.consume();
         }
      }

   }

   @Override
   public final String getSourceName() {
      return "<unknown>";
   }

   @Override
   public final String format(TextSpan span) {
      int first = span.start;
      int last = span.end;
      int total = this.length;
      // The end index is inclusive and is clamped to the last character. Example: with length 10,
      // span 3 to 20 gives the 7 characters at indices 3 to 9. A start at 10 or beyond gives "".
      last = (last >= total?total - 1:last) - first + 1;
      return first >= total?"":new String(this.chars, first, last);
   }
}
