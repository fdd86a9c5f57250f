package app.core;

/** A set of rules (CompositeRules holds several). */
public interface RuleSet {
}
