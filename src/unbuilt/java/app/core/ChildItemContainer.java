/*
 * Record that reports type 7 and keeps child records in insertion order, along with start and end
 * index fields.
 */
package app.core;

import java.util.ArrayList;

public class ChildItemContainer extends TypedRecord {
   public int startIndex;
   public int endIndex;
   public final ArrayList<ChildRecord> children = new ArrayList();

   public final void addChild(ChildRecord child) {
      this.children.add(child);
   }

   @Override
   public final short getType() {
      return (short)7;
   }

   public final ChildRecord[] getChildren() {
      ArrayList children = this.children;
      // ArrayList.toArray copies into a new array, so children added later do not appear in an
      // array already returned.
      return (ChildRecord[])children.toArray(new ChildRecord[children.size()]);
   }
}
