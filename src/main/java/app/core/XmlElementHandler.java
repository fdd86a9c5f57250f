package app.core;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the element the parser stands on (its attributes and children) while a split-install
 * configuration XML is parsed.
 */
public interface XmlElementHandler {
    void parseXml() throws IOException, XmlPullParserException;
}
