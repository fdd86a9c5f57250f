/*
 * Wraps a Kotlin (File, IOException) error callback: each error goes to the wrapped callback, and
 * a TERMINATE result becomes a thrown TerminateException for that file, while any other result
 * returns Unit so the caller continues.
 */
package com.vallenix.fileprovider.impl.local.adbshell;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.io.OnErrorAction;
import kotlin.jvm.functions.Function2;

public final class ErrorActionHandler implements Function2 {

    public final Function2 delegate;

    public ErrorActionHandler(Function2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        File file = (File) obj;
        IOException ioException = (IOException) obj2;
        if (delegate.invoke(file, ioException) == OnErrorAction.TERMINATE) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and it
            // lets TerminateException escape even if it is checked.
            throw sneakyThrow(new TerminateException(file));
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it on invoke().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
