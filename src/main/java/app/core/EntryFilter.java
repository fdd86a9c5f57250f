/*
 * Predicate over DataBuffer entries; DEFAULT holds a shared FileFilter2.
 */
package app.core;

public interface EntryFilter {
   FileFilter2 DEFAULT = new FileFilter2(0);

   boolean accept(DataBuffer item);
}
