// Stand-in for Cronet's org.chromium.net.impl.CallbackExceptionImpl (Cronet is not served): an exception thrown by a request callback.
package org.chromium.net.impl;

import org.chromium.net.CronetException;

public class CallbackExceptionImpl extends CronetException {
    public CallbackExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
