package app.core;

/** An SVG element that only defines content for others to use (defs). */
public interface SvgDefinitionElement {
}
