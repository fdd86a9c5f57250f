package app.core;

/** The key that a ListNode ring holds as its value. */
public class NodeKey {
}
