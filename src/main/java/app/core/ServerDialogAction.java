package app.core;

import kotlin.jvm.functions.Function1;

/**
 * OK of the SMB server dialog (kind 12): ActionDispatcher3's kind 12 checks the form, builds
 * smb://[domain;][user:password@]host/ and has SmbServerConnectTask log in and save it.
 */
public final class ServerDialogAction implements Function1 {
    public final ServerEditDialog owner;
    public final int kind;

    public ServerDialogAction(ServerEditDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The form is read, checked and saved by ActionDispatcher3's kind 12. */
    @Override
    public Object invoke(Object obj) {
        return new ActionDispatcher3(this.owner, this.kind).invoke(obj);
    }
}
