/*
 * Doctype token that collects its name, public identifier and system identifier in three final
 * builders; reset empties them for reuse.
 */
package app.core;

import io.noties.markwon.html.jsoup.parser.Token;

/**
 * Defines a Doctype token.
 */
public final class DoctypeToken extends HtmlToken {
    public final StringBuilder name = new StringBuilder();
    public final StringBuilder publicIdentifier = new StringBuilder();
    public final StringBuilder systemIdentifier = new StringBuilder();

    public DoctypeToken() {
        super(Token.TokenType.Doctype, 9);
    }

    @Override
    public final HtmlToken reset() {
        HtmlToken.clearBuilder(this.name);
        HtmlToken.clearBuilder(this.publicIdentifier);
        HtmlToken.clearBuilder(this.systemIdentifier);
        return this;
    }
}
