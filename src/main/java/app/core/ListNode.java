/*
 * A circular doubly linked list node that starts as a one-element ring, linked to itself both
 * ways.
 */
package app.core;

import java.util.ArrayList;

public final class ListNode {
    public final Object value;
    public ListNode next;
    public ListNode prev;
    public ArrayList items;

    public ListNode(NodeKey keyRef) {
        this.next = this;
        this.prev = this;
        this.value = keyRef;
    }
}
