/*
 * Contract for checking whether a subtitle Format is supported and building a SubtitleParser for
 * it; DEFAULT_FACTORY offers one shared media3 parser factory to implementations.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;

public interface DecoderSupport {

    SubtitleParser.Factory DEFAULT_FACTORY = new DefaultSubtitleParserFactory();

    int supportsFormat(Format format);

    SubtitleParser createDecoder(Format format);

    boolean canHandle(Format format);
}
