package app.core;

/** An SVG element that groups others, named by its node name (DefsNameProvider: defs). */
public abstract class SvgGroupElement {
    public abstract String getNodeName();
}
