/*
 * Callback interface that receives one android Cursor through consume.
 */
package app.core;

import android.database.Cursor;

public interface CursorConsumer {
  void consume(Cursor p1);
}
