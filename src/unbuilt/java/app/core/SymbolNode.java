/*
 * Request node whose typeName is always the fixed string "symbol".
 */
package app.core;

public final class SymbolNode extends AbstractRequest implements TypedNode {
    @Override
    public final String typeName() {
        return "symbol";
    }
}
