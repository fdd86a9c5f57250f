// Stand-in for the office engine's exception (an Apache POI fork, not served) for an OOXML file handed to the OLE2 reader.
package com.zalratec.office.fc.poifs.filesystem;

public class OfficeXmlFileException extends IllegalArgumentException {

    public OfficeXmlFileException(String message) {
        super(message);
    }
}
