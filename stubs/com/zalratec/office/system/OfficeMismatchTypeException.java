// Stand-in for the office engine's "not a document this engine can open" error (com.zalratec.office, not served).
package com.zalratec.office.system;

public class OfficeMismatchTypeException extends Exception {

    public OfficeMismatchTypeException(String message) {
        super(message);
    }
}
