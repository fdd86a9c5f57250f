package com.caverock.androidsvg;

/** Makes androidsvg's SVGParseException with a message; its String constructor is package-private. */
public final class SvgParseExceptions {
    private SvgParseExceptions() {
    }

    public static SVGParseException of(String message) {
        return new SVGParseException(message);
    }
}
