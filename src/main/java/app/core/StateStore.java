package app.core;

/**
 * The store a MultiRoleHolder of type 5 keeps in third; that role reads nothing from it, it only
 * holds on to it for its owner.
 */
public final class StateStore {
}
