/*
 * Holds an Object array of values, its used size and a parent Frame.
 */
package app.core;

public final class ValueStack {
   public Frame parent;
   public Object[] values;
   public int size;
}
