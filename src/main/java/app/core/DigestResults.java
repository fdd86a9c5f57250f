package app.core;

import kotlin.jvm.internal.Ref;

/**
 * The MD5, SHA-1 and SHA-256 holders of one checksum run; a holder whose element is null is not
 * computed.
 */
public final class DigestResults {
    public final Ref.ObjectRef<Object> md5;
    public final Ref.ObjectRef<Object> sha1;
    public final Ref.ObjectRef<Object> sha256;

    public DigestResults(Ref.ObjectRef<Object> md5, Ref.ObjectRef<Object> sha1, Ref.ObjectRef<Object> sha256) {
        this.md5 = md5;
        this.sha1 = sha1;
        this.sha256 = sha256;
    }
}
