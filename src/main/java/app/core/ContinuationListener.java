package app.core;

import kotlin.coroutines.Continuation;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

/**
 * Resumes a suspended MEGA call when its request finishes (kind 0: a folder creation), with true
 * when the request succeeded and false otherwise.
 */
public final class ContinuationListener implements MegaRequestListenerInterface {
    public final Continuation continuation;
    public final int kind;

    public ContinuationListener(Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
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
        continuation.resumeWith(error.getErrorCode() == MegaError.API_OK);
    }
}
