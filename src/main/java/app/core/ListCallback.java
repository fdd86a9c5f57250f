package app.core;

import java.util.List;

/** Told when a list has finished loading. */
public interface ListCallback {
  void onLoaded(List list);
}
