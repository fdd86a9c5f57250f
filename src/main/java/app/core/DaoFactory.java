package app.core;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

/** Builds the DAO of a database on first use; kind 4 is the app label DAO. */
public final class DaoFactory implements Function0<Object> {
    public final RoomDatabase db;
    public final int kind;

    public DaoFactory(RoomDatabase db, int kind) {
        this.db = db;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                return new AppLabelDao(db);
            default:
                throw new IllegalArgumentException("no DAO of kind " + kind);
        }
    }
}
