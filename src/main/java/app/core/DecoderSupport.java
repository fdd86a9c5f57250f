package app.core;

public interface DecoderSupport {

    /**
     * One shared factory, created when the interface is first initialized.
     */
    DefaultDecoderFactory DEFAULT_FACTORY = new DefaultDecoderFactory(10);

    int supportsFormat(androidx.media3.common.b format);

    FormatDecoder createDecoder(androidx.media3.common.b format);

    boolean canHandle(androidx.media3.common.b format);
}
