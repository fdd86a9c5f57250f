package app.core;

/** One rule of a RuleSet. */
public interface Rule {
}
