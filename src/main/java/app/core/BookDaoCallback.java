/*
 * Packages one of two book-by-origin DAO calls as a callable with fixed DAO and string arguments.
 * The int passed last to the constructor chooses which call runs. invoke casts its argument to a
 * coroutine Continuation, so callers must pass one.
 */
package app.core;

import com.github.solvolix.data.dao.BookDao_Impl;

import kotlin.coroutines.Continuation;

public final class BookDaoCallback implements SqlCallable {
    public final int kind;
    public final BookDao_Impl dao;
    public final String firstArg;
    public final String secondArg;

    public BookDaoCallback(BookDao_Impl dao, String firstArg, String secondArg, int i) {
        this.kind = i;
        this.dao = dao;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object arg) {
        Continuation continuation = (Continuation) arg;
        // Kind 0 runs getBookByOrigin; every other value, not only 1, runs hasBookByOrigin.
        switch (kind) {
            case 0:
                return BookDao_Impl.getBookByOrigin(dao, firstArg, secondArg, continuation);
            default:
                return BookDao_Impl.hasBookByOrigin(dao, firstArg, secondArg, continuation);
        }
    }
}
