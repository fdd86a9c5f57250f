package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the split-install error codes of a local testing configuration into config: the handlers
 * (SplitInstallManager for the errors element, DelegatingHolder kind 17 for each module) read the
 * element the parser stands on.
 */
public final class SplitInstallErrorParser {
    public final XmlPullParser parser;
    public final ErrorCodeConfig config;

    public SplitInstallErrorParser(XmlPullParser parser, ErrorCodeConfig config) {
        this.parser = parser;
        this.config = config;
    }

    /** Hands each child element called name of the current element to handler; other children are skipped. */
    public void readElement(String name, XmlElementHandler handler) throws XmlPullParserException {
        try {
            int depth = parser.getDepth();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                    return;
                }
                if (event == XmlPullParser.START_TAG && parser.getDepth() == depth + 1 && name.equals(parser.getName())) {
                    handler.parseXml();
                }
            }
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage());
        }
    }
}
