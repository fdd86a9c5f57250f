package app.core;

import com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

/** Once MEGA has signed the account out (kind 24: a drive removed), its stored session goes too, then the call resumes. */
public final class LogoutListener implements MegaRequestListenerInterface {
    public final int kind;
    public final MegaDriveHelper helper;
    public final String email;
    public final Continuation continuation;
    public final boolean keepSession;

    public LogoutListener(int kind, MegaDriveHelper helper, String email, Continuation continuation, boolean keepSession) {
        this.kind = kind;
        this.helper = helper;
        this.email = email;
        this.continuation = continuation;
        this.keepSession = keepSession;
    }

    @Override
    public void onRequestStart(MegaApiJava api, MegaRequest request) {
    }

    @Override
    public void onRequestUpdate(MegaApiJava api, MegaRequest request) {
    }

    @Override
    public void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError error) {
    }

    @Override
    public void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError error) {
        if (!keepSession) {
            helper.logout(email);
        }
        continuation.resumeWith(Unit.INSTANCE);
    }
}
