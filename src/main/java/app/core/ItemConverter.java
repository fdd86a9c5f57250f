package app.core;

import com.google.common.base.Function;

/** Maps each value through a session, bound to one key. */
public final class ItemConverter implements Function<Object, Object> {
    public final SessionContext session;
    public final Object key;

    public ItemConverter(SessionContext session, Object key) {
        this.session = session;
        this.key = key;
    }

    @Override
    public Object apply(Object value) {
        return session.convert(key, value);
    }
}
