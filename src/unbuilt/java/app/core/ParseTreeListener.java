package app.core;

/**
 * This interface describes the minimal core of methods triggered
 * as a walker walks the parse tree.
 */
public interface ParseTreeListener {
	void visitTerminal(TerminalLeaf node);
	/**
	 * Each rule node gets an enter and an exit callback; leaves get visitTerminal only.
	 */
	void enterEveryRule(ParseRuleNode ctx);
	void exitEveryRule(ParseRuleNode ctx);
}
