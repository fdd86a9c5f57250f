/*
 * Reflection helpers for PdfiumCore. They look up its private lock field and its
 * nativeClosePage(long) method and make them accessible, and they convert an Android SizeF to a
 * Size. Two lazy delegates cache values from ServiceSupplier, while the two public loaders call
 * the lookup code directly.
 */
package com.shockwave.pdfium;

import android.util.SizeF;

import com.shockwave.pdfium.util.Size;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.ServiceSupplier;

public final class PdfiumCoreExtKt {

	private static final Lazy nativeClosePageMethod$delegate = LazyKt.lazy(new ServiceSupplier(6));
	private static final Lazy lockField$delegate = LazyKt.lazy(new ServiceSupplier(7));

	/**
	 * Calls the lookup directly, so each call repeats the reflective search instead of reading the
	 * lazy value.
	 */
	public static Method loadNativeClosePageMethod() {
		return nativeClosePageMethod_delegate$lambda$0();
	}

	public static Field loadLockField() {
		return lockField_delegate$lambda$0();
	}

	/**
	 * The int casts truncate toward zero, so 10.9 x 20.2 becomes 10 x 20.
	 */
	public static final Size toSize(SizeF size) {
		return new Size((int) size.getWidth(), (int) size.getHeight());
	}

	/**
	 * Casts whatever the lazy supplier produced; a value of another type throws
	 * ClassCastException.
	 */
	private static final Method getNativeClosePageMethod() {
		return (Method) nativeClosePageMethod$delegate.getValue();
	}

	private static final Field getLockField() {
		return (Field) lockField$delegate.getValue();
	}

	private static final Field lockField_delegate$lambda$0() {
		try {
			Field declaredField = PdfiumCore.class.getDeclaredField("lock");
			declaredField.setAccessible(true);
			return declaredField;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private static final Method nativeClosePageMethod_delegate$lambda$0() {
		try {
			Class[] parameterTypes = {long.class};
			Method declaredMethod = PdfiumCore.class.getDeclaredMethod("nativeClosePage", parameterTypes);
			declaredMethod.setAccessible(true);
			return declaredMethod;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Because T is erased, this cast is not checked at runtime, so the original throwable
		// propagates unchanged. The RuntimeException return type is never produced; it only lets
		// callers write throw.
		throw (T) thrown;
	}

}
