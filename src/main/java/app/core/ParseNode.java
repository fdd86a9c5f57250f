package app.core;

/** The root node a parse builds (ParserState.root). */
public class ParseNode {
}
