// Stand-in for the app's shrunk copy of Room's connection pool (androidx.room.coroutines.a, ConnectionPoolImpl; the
// served room-runtime keeps its pools private): one writer and a number of reader connections, opened by the
// driver on demand through Room's own Pool, which dumps its state; g is the timeout mode (1 throws, 2 prints).
package androidx.room.coroutines;

import androidx.sqlite.SQLiteDriver;

public final class a {
    public final Dump a;
    public final Dump b_3;
    public int g;

    public a(SQLiteDriver driver, String fileName, int maxReaders) {
        this.a = new Dump(new Pool(maxReaders, () -> driver.open(fileName), 25));
        this.b_3 = new Dump(new Pool(1, () -> driver.open(fileName), 25));
    }

    /** One pool, as the timeout message lists it. */
    public static final class Dump {
        private final Pool pool;

        Dump(Pool pool) {
            this.pool = pool;
        }

        public void d(StringBuilder builder) {
            pool.dump(builder);
        }
    }
}
