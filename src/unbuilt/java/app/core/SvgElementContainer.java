/*
 * A container of SVG nodes: add a child, which may raise a parse error, or list its children.
 */
package app.core;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

public interface SvgElementContainer {
    void addElement(SvgNode child) throws SVGParseException;

    List getChildren();
}
