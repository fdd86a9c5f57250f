package app.core;

import androidx.media3.extractor.text.SubtitleParser;

/** Gives the extractors of a side-loaded subtitle: its parser factory decides whether the format can be parsed. */
public final class ExtractorProvider {
    public final SubtitleParser.Factory parserFactory;

    public ExtractorProvider(SubtitleParser.Factory parserFactory) {
        this.parserFactory = parserFactory;
    }
}
