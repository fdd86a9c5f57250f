/*
 * Wraps one value in a holder taken from a shared static pool, with equality and hash taken from
 * the wrapped value. obtain polls the pool under its lock, makes a new holder when the pool is
 * empty, then sets the value.
 */
package app.core;

import java.util.ArrayDeque;

public final class PooledHolder
{
    public static final ArrayDeque pool;
    public Object value;

    static
    {
        // Glide's Util makes the queue (an ArrayDeque of the given size).
        pool = (ArrayDeque) com.bumptech.glide.util.Util.createQueue(0);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof PooledHolder)
        {
            PooledHolder that = (PooledHolder) o;
            // Both equals and hashCode require value to be non-null, since they call methods on it
            // directly.
            if ((this.value).equals(that.value))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return (value).hashCode();
    }

    public static PooledHolder obtain(Object value)
    {
        ArrayDeque queue = pool;
        PooledHolder holder;
        // ArrayDeque has no locking of its own, so only the poll is locked. A holder that has been
        // polled is held by this caller alone, so setting its value needs no lock.
        synchronized (queue)
        {
            holder = (PooledHolder) queue.poll();
        }
        if (holder == null)
            holder = new PooledHolder();
        holder.value = value;
        return holder;
    }
}
