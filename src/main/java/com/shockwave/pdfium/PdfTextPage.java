/*
 * Wraps a native text page handle for text extraction, search, per-character metrics and rectangle
 * queries. Point values are scaled to and from pixels using the owning PdfPage's dpi. Most methods
 * first check that both this text page and its owning page are open, returning null, -1, 0 or ""
 * otherwise. They then call a JNI method on this class or a static PdfiumCore helper while holding
 * PdfiumCore.lock. close frees the handle under the same lock.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.Logger2;

public final class PdfTextPage implements Closeable {

	public static final Companion Companion = new Companion(null);

	/**
	 * Allocates two bytes per requested character; the native call fills UTF-16LE bytes and
	 * returns the byte count. For example, length 5 gives a 10-byte buffer, and a return of 6
	 * decodes to 3 characters. A count of 0 or less yields "". An exception or a closed page
	 * yields null.
	 */
	public final String textPageGetText(int startIndex, int length) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}

		synchronized (PdfiumCore.lock) {
			try {
				byte[] buffer = new byte[2 * (length)];
				int nbytes = nativeTextGetTextByteArray(pagePtr, startIndex, length, buffer);
				if (nbytes > 0) {
					return new String(buffer, 0, nbytes, StandardCharsets.UTF_16LE);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return "";
	}

	private final native int nativeTextGetTextByteArray(long pagePtr, int startIndex, int length, byte[] buffer);

	/**
	 * The flags are ORed into one mask: {MatchCase, Consecutive} gives 1 | 4 = 5, and an empty set
	 * gives 0. The native search handle is wrapped in a FindResult.
	 */
	public final FindResult findStart(String query, Set<? extends FindFlags> flags, int startIndex) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}


		synchronized (PdfiumCore.lock) {
			int flagBits = 0;

			Iterator<? extends FindFlags> iterator = flags.iterator(); while(iterator.hasNext()) {
				FindFlags flag = iterator.next();
				flagBits |= flag.getValue();
			}

			return new FindResult(this.nativeFindStart(this.pagePtr, query, flagBits, startIndex));
		}
	}

	private final long nativeFindStart(long arg1, String arg3, int arg4, int arg5) {
		return PdfiumCore.findStart(arg1, arg3, arg4, arg5);
	}

	public final void nativeCloseTextPage(long pagePtr) {
		PdfiumCore.remove(pagePtr);
	}

	/**
	 * Returns -1 when this text page is closed. It does not check whether the owning page is
	 * closed.
	 */
	public final int textPageCountChars() {
		if (this.isClosed()) {
			return -1;
		}

		synchronized (PdfiumCore.lock) {
			return this.nativeTextCountChars(this.pagePtr);
		}
	}

	private final int nativeTextCountChars(long pagePtr) {
		return PdfiumCore.textCountChars(pagePtr);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * The buffer holds maxLength + 1 shorts. After the terminator is dropped, each short is
	 * written little-endian and the bytes are decoded as UTF-16LE. For example, a native return of
	 * 4 gives 3 characters, or 6 bytes. A native return of 0 makes the byte array size negative;
	 * that exception, like any other, is swallowed and leaves the result null.
	 */
	public final String textPageGetBoundedText(RectF rect, int maxLength) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}

		String text = null;
		synchronized (PdfiumCore.lock) {
			try {
				short[] buffer = new short[maxLength + 1];

				double left = (double)rect.left;
				double top = (double)rect.top;
				double right = (double)rect.right;
				double bottom = (double)rect.bottom;
				// The returned count includes the terminating NUL.
				int count = this.nativeTextGetBoundedText(this.pagePtr, left, top, right, bottom, buffer) - 1;
				byte[] bytes = new byte[2 * count];
				ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
				byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

				for (int i = 0; i < count; ++i) {
					short value = buffer[i];
					byteBuffer.putShort(value);
				}

				text = new String(bytes, StandardCharsets.UTF_16LE);
			} catch (Exception e) {}

		}
		return text;
	}

	private final native int nativeTextGetBoundedText(long pagePtr, double left, double top, double right, double bottom, short[] buffer);

	/**
	 * Returns 0 (after logging) when closed, -1 if the native call throws, and otherwise the
	 * native rectangle count.
	 */
	public final int textPageCountRects(int start, int count) {
		if (!this.isClosed()) {
			if(this.doc.isClosed()) {
				Logger2.error("Already closed");
				return 0;
			}
		} else {
			Logger2.error("Already closed");
			return 0;
		}

		synchronized (PdfiumCore.lock) {
			int rectCount = 0;

			try {
				rectCount = this.nativeTextCountRects(this.pagePtr, start, count);
			} catch (Exception e) {
				rectCount = -1;
			}

			return rectCount;
		}
	}

	/**
	 * The bounds are read as left, top, right, bottom and scaled by dpi / 72. For example, 144
	 * points at 300 dpi become 600 px. Any exception, such as a shorter array, returns null.
	 */
	public final RectF textPageGetRect(int index) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}

		synchronized (PdfiumCore.lock) {
			try {
				double[] bounds = this.nativeTextGetRect(this.pagePtr, index);
				RectF rect = new RectF();
				rect.left = (float)bounds[0] * (float)doc.getDpi() / 72.0F;
				rect.top = (float)bounds[1] * (float)doc.getDpi() / 72.0F;
				rect.right = (float)bounds[2] * (float)doc.getDpi() / 72.0F;
				rect.bottom = (float)bounds[3] * (float)doc.getDpi() / 72.0F;
				return rect;
			} catch (Exception e) {
				return null;
			}
		}
	}

	private final native int nativeTextCountRects(long pagePtr, int start, int count);

	private final native double[] nativeTextGetRect(long pagePtr, int index);

	/**
	 * The native int is narrowed to char, so values above 0xFFFF keep only their low 16 bits. A
	 * closed page logs and returns character 0.
	 */
	public final char textPageGetUnicode(int index) {
		if (!this.isClosed()) {
			if(!this.doc.isClosed()) {
				synchronized (PdfiumCore.lock) {
					return (char) this.nativeTextGetUnicode(this.pagePtr, index);
				}
			}
		}
		Logger2.error("Already closed");
		return 0;
	}

	private final native int nativeTextGetUnicode(long pagePtr, int index);

	/**
	 * Returns 0 without logging when either page is closed.
	 */
	public final double getFontSize(int charIndex) {
		if (!this.isClosed()) {
			if(!doc.isClosed()) {
				synchronized (PdfiumCore.lock) {
					return this.nativeGetFontSize(this.pagePtr, charIndex);
				}
			}
		}
		return 0;
	}

	private final native double nativeGetFontSize(long pagePtr, int charIndex);

	/**
	 * Unlike textPageGetRect, the native array is read here as left, right, bottom, top. Each
	 * value gets the same dpi / 72 scaling.
	 */
	public final RectF textPageGetCharBox(int index) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}

		synchronized (PdfiumCore.lock) {
			try {
				int dpi = doc.getDpi();
				double[] box = this.nativeTextGetCharBox(this.pagePtr, index);
				RectF rect = new RectF();
				rect.left = (float)box[0] * dpi / 72.0F;
				rect.right = (float)box[1] * dpi / 72.0F;
				rect.bottom = (float)box[2] * dpi / 72.0F;
				rect.top = (float)box[3] * dpi / 72.0F;
				return rect;
			} catch (Exception e) {
				return null;
			}
		}
	}

	private final double[] nativeTextGetCharBox(long pagePtr, int index) {
		return PdfiumCore.textCharBox(pagePtr, index);
	}

	/**
	 * The native result counts the terminator, so result - 1 shorts are repacked little-endian. A
	 * result of 1 gives an empty string, and 0 or less returns "".
	 */
	public final String textPageGetTextLegacy(int startIndex, int length) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return null;
		} else {
			return null;
		}

		synchronized (PdfiumCore.lock) {
			try {
				short[] buffer = new short[length + 1];
				int result = nativeTextGetText(pagePtr, startIndex, length, buffer);

				if (result > 0) {
					byte[] tmp = new byte[2 * (result - 1)];
					ByteBuffer bbuf = ByteBuffer.wrap(tmp);
					bbuf.order(ByteOrder.LITTLE_ENDIAN);

					for (int i = 0; i < result - 1; i++) {
						short v = buffer[i];
						bbuf.putShort(v);
					}

					return new String(tmp, StandardCharsets.UTF_16LE);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return "";
	}

	private final native int nativeTextGetText(long pagePtr, int startIndex, int length, short[] buffer);

	/**
	 * Pixel coordinates and tolerances are converted back to points by multiplying by 72 / dpi.
	 * For example, x = 600 at 300 dpi becomes 144. Returns -1 when closed or when anything throws.
	 */
	public final int textPageGetCharIndexAtPos(double x, double y, double xTolerance, double yTolerance) {
		if (!this.isClosed()) {
			if(this.doc.isClosed())
				return -1;
		} else {
			return -1;
		}

		synchronized (PdfiumCore.lock) {
			try {
				double dpi = doc.getDpi();
				x = (x * 72.0d) / dpi;
				y = (y * 72.0d) / dpi;
				xTolerance = (xTolerance * 72.0d) / dpi;
				yTolerance = (yTolerance * 72.0d) / dpi;
				return this.nativeTextGetCharIndexAtPos(this.pagePtr, x, y, xTolerance, yTolerance);
			} catch (Exception e) {
				return -1;
			}
		}
	}

	private final native int nativeTextGetCharIndexAtPos(long pagePtr, double x, double y, double xTolerance, double yTolerance);

	/**
	 * doc is the owning PdfPage, whose dpi and closed state the other methods consult. pagePtr is
	 * the native text page handle.
	 */
	public PdfTextPage(PdfPage doc, int pageIndex, long pagePtr) {
		this.doc = doc;
		this.pageIndex = pageIndex;
		this.pagePtr = pagePtr;
	}

	public final PdfPage getDoc() {
		return this.doc;
	}

	public final int getOpenCount() {
		return this.openCount;
	}

	public final void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	public final int getPageIndex() {
		return this.pageIndex;
	}

	public final long getPagePtr() {
		return this.pagePtr;
	}

	public final boolean isClosed() {
		return this.isClosed;
	}

	public final void setClosed(boolean closed) {
		this.isClosed = closed;
	}

	@Override
	public void close() {
		// Frees the native text page once and marks this page closed.
		synchronized (PdfiumCore.lock) {
			// Checking the flag and setting it happen under one lock, so concurrent close calls
			// free the handle at most once.
			if (this.isClosed) {
				return;
			}
			this.nativeCloseTextPage(this.pagePtr);
			this.isClosed = true;
		}
	}

	/**
	 * Stored for callers: it changes only through setOpenCount.
	 */
	private int openCount;
	private boolean isClosed;
	private final PdfPage doc;
	private final int pageIndex;
	private final long pagePtr;

	private final static String TAG = PdfTextPage.class.getName();

}
