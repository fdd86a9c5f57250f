/*
 * Terminal transition for the end of input, printed as "$". It leads to no next state, reports
 * kind 1, returns the inherited weight for any index, and is equal only to itself.
 */
package app.core;

public final class EndOfInputNode extends PatternTransition {

    public EndOfInputNode(PatternState node, int cost) {
        super(node, cost);
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    @Override
    public PatternState nextState(int index) {
        return null;
    }

    @Override
    public int weight(int index) {
        return weight;
    }

    @Override
    public int kind() {
        return 1;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public String toString() {
        return "$";
    }
}
