package app.core;

/** Applies one style to a node (and what it needs of its children) through the hub. */
public interface StyleRule {
  void apply(ManagerHub hub, StyleResolver resolver, StyleNode node);
}
