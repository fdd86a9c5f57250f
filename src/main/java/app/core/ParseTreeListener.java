package app.core;

/**
 * This interface describes the minimal core of methods triggered
 * as a walker walks the parse tree.
 */
public interface ParseTreeListener {
	void visitTerminal(org.antlr.v4.runtime.tree.TerminalNode node);
	/**
	 * Each rule node gets an enter and an exit callback; leaves get visitTerminal only.
	 */
	void enterEveryRule(org.antlr.v4.runtime.ParserRuleContext ctx);
	void exitEveryRule(org.antlr.v4.runtime.ParserRuleContext ctx);
}
