/*
 * Exposes an array of rules as a rule set and keeps the passed array itself.
 */
package app.core;

public final class CompositeRules implements RuleSet {
    public final Rule[] items;

    public CompositeRules(Rule[] ruleArr) {
        items = ruleArr;
    }
}
