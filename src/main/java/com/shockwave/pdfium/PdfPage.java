/*
 * Wraps a native page handle held by a PdfDocument and reports the page's size in points, its size
 * in pixels at the page's dpi, and its rotation. It also opens text pages for the page. Each
 * native query goes through a static PdfiumCore helper while holding PdfiumCore.lock. close hands
 * the page back to the owning document, then sets the closed flag that openTextPage checks.
 */
package com.shockwave.pdfium;

import java.io.Closeable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.Logger2;

public final class PdfPage implements Closeable {

	/**
	 * Every call reaches doc.closePage. The flag is set only after that returns, so if closePage
	 * throws, the page still reports itself open.
	 */
	@Override
	public void close() {
		doc.closePage(this);
		isClosed = true;
	}

	/**
	 * Held for callers: this class never changes it except through setOpenCount.
	 */
	private int openCount;
	private boolean isClosed;
	private final PdfDocument doc;
	private final int pageIndex;
	private final int dpi;
	private final long pagePtr;

	public PdfPage(PdfDocument doc, int pageIndex, long pagePtr, int dpi) {
		this.doc = doc;
		this.pageIndex = pageIndex;
		this.pagePtr = pagePtr;
		this.dpi = dpi;
	}

	public final PdfDocument getDoc() {
		return this.doc;
	}

	public final int getDpi() {
		return this.dpi;
	}

	public final int getOpenCount() {
		return this.openCount;
	}

	public final void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	/**
	 * Converts points (1/72 inch) to pixels with integer division, which truncates. For example,
	 * 842 points at 150 dpi gives 126300 / 72 = 1754. Re-entering PdfiumCore.lock inside
	 * getPageHeightPoint is allowed because Java monitors are re-entrant.
	 */
	public final int getPageHeight() {
		synchronized (PdfiumCore.lock) {
			return (this.getPageHeightPoint() * this.dpi) / 72;
		}
	}

	public final int getPageHeightPoint() {
		synchronized (PdfiumCore.lock) {
			return this.nativeGetPageHeightPoint(this.pagePtr);
		}
	}

	public final int getPageIndex() {
		return this.pageIndex;
	}

	public final long getPagePtr() {
		return this.pagePtr;
	}

	/**
	 * Same conversion as the height. At 72 dpi the pixel width equals the point width.
	 */
	public final int getPageWidth() {
		synchronized (PdfiumCore.lock) {
			return (this.getPageWidthPoint() * this.dpi) / 72;
		}
	}

	public final int getPageWidthPoint() {
		synchronized (PdfiumCore.lock) {
			return this.nativeGetPageWidthPoint(this.pagePtr);
		}
	}

	public final int getRotation() {
		synchronized (PdfiumCore.lock) {
			return this.nativeGetPageRotation(this.pagePtr);
		}
	}

	public final boolean isClosed() {
		return this.isClosed;
	}

	public final void setClosed(boolean closed) {
		this.isClosed = closed;
	}

	/**
	 * Uses this page's document pointer with the page pointer and index of the argument, and
	 * records this page as the owner. Only this page's closed flag is checked. When it is closed,
	 * the method logs and returns null.
	 */
	public final PdfTextPage openTextPage(PdfPage page) {
		if (!this.isClosed()) {
			synchronized (PdfiumCore.lock) {
				long index = this.nativeLoadTextPage(this.doc.mNativeDocPtr, page.pagePtr);
				return new PdfTextPage(this, page.pageIndex, index);
			}
		} else {
			Logger2.error("Already closed");
		}
		return null;
	}

	private final long nativeLoadTextPage(long arg1, long arg2) {
		return PdfiumCore.loadTextPage(arg1, arg2);
	}

	private final int nativeGetPageHeightPoint(long arg1) {
		return PdfiumCore.pageHeightPoint(arg1);
	}

	private final int nativeGetPageWidthPoint(long arg1) {
		return PdfiumCore.pageWidthPoint(arg1);
	}

	private final int nativeGetPageRotation(long arg1) {
		return PdfiumCore.pageRotation(arg1);
	}

	/**
	 * Releases the handle through PdfiumCore.remove. The close method of this class does not call
	 * it.
	 */
	public final void nativeClosePage(long arg1) {
		PdfiumCore.remove(arg1);
	}

	/**
	 * Holds no state. The marker constructor only forwards to the private one.
	 */
	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final Companion Companion = new Companion(null);

	private static final String TAG = "PdfPage";

	public static final int LEFT = 0;
	public static final int TOP = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = 3;

}
