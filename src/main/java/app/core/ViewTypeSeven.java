/*
 * LexerState variant whose view_type is always 7.
 */
package app.core;

public final class ViewTypeSeven extends LexerState {
    @Override
    public int view_type() {
        return 7;
    }
}
