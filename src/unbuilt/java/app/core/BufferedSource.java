package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * Read side of a buffered byte stream. Callers can check or require that bytes are buffered, skip
 * bytes, and read bytes, integers, strings and byte strings. They can also match one of several
 * options with select, or use the source as a channel or an InputStream.
 */
public interface BufferedSource extends ByteInput, ReadableByteChannel {
   long v0();

   boolean request(long byteCount);

   void require(long byteCount);

   void skip(long byteCount);

   byte readByte();

   ByteString readByteString(long byteCount);

   byte[] readByteArray();

   int select(SegmentedByteStringList options);

   String L() throws EOFException;

   String readUtf8(long byteCount) throws EOFException;

   int readInt();

   short readShort();

   BufferSink f();

   String readString(Charset charset);

   InputStream inputStream();
}
