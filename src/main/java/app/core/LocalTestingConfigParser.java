package app.core;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads local_testing_config.xml into its builder:
 * {@code <local-testing-config defaultErrorCode="..."><split-install-errors>
 * <split-install-error module="..." errorCode="..."/></split-install-errors></local-testing-config>}.
 * An error code is a number or the name of a SplitInstallErrorCode constant.
 */
public final class LocalTestingConfigParser {
    public static final SplitLogger logger = new SplitLogger("LocalTestingConfigParser");

    public final XmlPullParser parser;
    public final ConfigBuilder builder = new ConfigBuilder();

    public LocalTestingConfigParser(XmlPullParser parser) {
        this.parser = parser;
        this.builder.errorCodeByModule = new HashMap();
    }

    /** Finds the element named name and reads it and its children; handler is the caller's element callback. */
    public void parseElement(String name, Object handler) throws IOException, XmlPullParserException {
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (tag.equals(name)) {
                    String code = parser.getAttributeValue(null, "defaultErrorCode");
                    if (code != null) {
                        builder.defaultErrorCode = parseErrorCode(code);
                    }
                } else if (tag.equals("split-install-error")) {
                    String module = parser.getAttributeValue(null, "module");
                    String code = parser.getAttributeValue(null, "errorCode");
                    if (module != null && code != null) {
                        builder.errorCodeByModule.put(module, parseErrorCode(code));
                    }
                }
            }
            event = parser.next();
        }
    }

    static Integer parseErrorCode(String code) {
        try {
            return Integer.valueOf(code);
        } catch (NumberFormatException e) {
            try {
                return SplitInstallErrorCode.class.getField(code).getInt(null);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalArgumentException("Unknown error code: " + code);
            }
        }
    }
}
