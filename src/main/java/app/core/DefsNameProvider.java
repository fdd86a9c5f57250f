/*
 * SVG group element whose node name is "defs", marked as a definition element.
 */
package app.core;

public final class DefsNameProvider extends SvgGroupElement implements SvgDefinitionElement {
    @Override
    public final String getNodeName() {
        return "defs";
    }
}
