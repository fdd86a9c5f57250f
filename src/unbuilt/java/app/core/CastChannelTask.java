/*
 * Cast task that keeps a sequence number and the client it was built with; its j passes that
 * number, together with the result of k, to session.c.w.
 */
package app.core;

import com.google.android.gms.cast.internal.zzap;

public final class CastChannelTask extends CastTask {
    public final int sequenceNumber;

    public final m16 session;

    public CastChannelTask(m16 castClient, int i) {
        super(castClient, false);
        sequenceNumber = i;
        this.session = castClient;
    }

    @Override
    public final void j() throws zzap {
        session.c.w(this.k(), 0, -1L, 0, this.sequenceNumber);
    }
}
