/*
 * Token of the Character type that carries one text string; reset clears the text and returns the
 * same instance so it can be reused.
 */
package app.core;

import io.noties.markwon.html.jsoup.parser.Token;

public class CharacterToken extends BasePlayer {
    public String text;

    public CharacterToken() {
        super(Token.TokenType.Character, 9);
    }

    @Override
    public final BasePlayer reset() {
        this.text = null;
        return this;
    }

    @Override
    public String toString() {
        // Returns null after reset until text is set again.
        return this.text;
    }
}
