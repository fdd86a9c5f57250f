package app.core;

import java.util.HashMap;

/** The style rules of a document, by node name. */
public class StyleResolver {
  public final HashMap<String, StyleRule> rules = new HashMap<>();

  /** The rule for the name, or null when the name has none. */
  public StyleRule findRule(String name) {
    return rules.get(name);
  }
}
