// Stand-in for the office engine's exception (an Apache POI fork, not served) for a document in a format older than it reads.
package com.zalratec.office.fc;

public class OldFileFormatException extends IllegalArgumentException {

    public OldFileFormatException(String message) {
        super(message);
    }
}
