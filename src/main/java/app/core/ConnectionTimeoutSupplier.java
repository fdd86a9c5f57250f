/*
 * Packs two unrelated no-argument callbacks into one Kotlin function, chosen by a fixed kind. Kind
 * 0 builds a timeout report for failing to acquire a database connection from a Room coroutine
 * pool, naming the wanted role and dumping the writer and reader pools. It then raises it as an
 * SQL error whose handling depends on the pool. Any other kind turns on drawing for a content text
 * view.
 */
package app.core;

import android.database.SQLException;

import com.github.solvolix.ui.book.read.page.ContentTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionTimeoutSupplier implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ConnectionTimeoutSupplier(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.room.coroutines.a pool = (androidx.room.coroutines.a) target;
                // flag true means a reader connection was wanted, and false means a writer.
                String role = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + role + " connection.");
                sb.append("\n\nWriter pool:\n");
                pool.b_3.d(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                pool.a.d(sb);
                String message = sb.toString();
                try {
                    AppUtils.throwSqlError(5, message);
                    throw null;
                } catch (SQLException e) {
                    // The pool's g field picks the outcome: 1 rethrows the SQLException, 2 prints
                    // its stack trace, and any other value drops it. In the last two cases Unit is
                    // returned.
                    int errorMode = pool.g;
                    if (errorMode == 1) {
                        throw e;
                    } else if (errorMode == 2) {
                        e.printStackTrace();
                    }
                }
                return unit;
            default:
                ContentTextView contentTextView = (ContentTextView) target;
                // Only the first call with flag true turns drawing on and invalidates. Later
                // calls, or calls with flag false, change nothing.
                if (!contentTextView.shouldDraw && flag) {
                    contentTextView.shouldDraw = true;
                    contentTextView.invalidate();
                }
                return unit;
        }
    }
}
