/*
 * End-of-file token that passes the parser's EOF token type to BasePlayer and returns itself from
 * asSelf.
 */
package app.core;

import io.noties.markwon.html.jsoup.parser.Token;

public final class EofToken extends BasePlayer {
    public EofToken() {
        super(Token.TokenType.EOF, 9);
    }

    @Override // app.core.BasePlayer
    public final BasePlayer asSelf() {
        return this;
    }
}
