/*
 * Form request body that writes paired names and values as name=value items joined by '&', with
 * the form-urlencoded media type. writeOrCount serves both length and output. getCurrentOffset
 * counts bytes into a scratch buffer, and dispatchEvent writes into the sink's own buffer. Names
 * and values are stored through CommonUtil.toImmutableList and read by matching index.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FormBody extends MiscUtils {

    public static final MediaType FORM_CONTENT_TYPE;
    public final List names;
    public final List values;

    // Writes the fields as name=value pairs joined by '&', or only counts their bytes
    public final long writeOrCount(Sink sink, boolean countBytes) {
        BufferSink buffer2;
        if (countBytes) {
            buffer2 = new BufferSink();
        } else {
            buffer2 = sink.getBuffer();
        }
        // values must have at least as many entries as names, since both are read with the same
        // index.
        int size = this.names.size();
        for (int index = 0; index < size; index++) {
            if (index > 0) {
                // 38 is the ASCII code for '&', written before every pair but the first.
                buffer2.writeByte(38);
            }
            buffer2.writeUtf8((String) this.names.get(index));
            // 61 is the ASCII code for '='. Names and values are written as given, with no
            // encoding.
            buffer2.writeByte(61);
            buffer2.writeUtf8((String) this.values.get(index));
        }
        if (!countBytes) {
            // Writing reports 0, and only counting reports a length.
            return 0;
        }
        // Example: names [a, bb] and values [1, 2] give a=1&bb=2, which is 8 bytes.
        long byteCount = buffer2.size;
        buffer2.clear();
        return byteCount;
    }

    @Override
    public final long getCurrentOffset() {
        return writeOrCount(null, true);
    }

    @Override
    public final MediaType getCoroutineContext() {
        return FORM_CONTENT_TYPE;
    }

    @Override
    public final void dispatchEvent(Sink log) {
        writeOrCount(log, false);
    }

    static {
        Pattern pattern = MediaType.PATTERN;
        FORM_CONTENT_TYPE = CoroutineRunner.toMediaType("application/x-www-form-urlencoded");
    }

    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        super();
        this.names = CommonUtil.toImmutableList(encodedNames);
        this.values = CommonUtil.toImmutableList(encodedValues);
    }
}
