/*
 * Mutable parse state: an int buffer with bounds, read and write positions, an end flag, collected
 * items, a root node, and line, column and depth counters.
 */
package app.core;

import java.util.ArrayList;

public final class ParserState {
   public int[] buffer = null;
   public int start = 0;
   public int end = 0;
   public int readPos;
   public int writePos;
   public boolean eof;
   public final ArrayList items = new ArrayList<>();
   public ParseNode root;
   public int lineNo;
   public int colNo;
   public int depth;
   /** Takes the selection the parse produced (caldevia.SelectionHandler). */
   public Object handler;
}
