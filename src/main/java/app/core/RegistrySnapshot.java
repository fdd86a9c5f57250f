package app.core;

import java.util.HashMap;
import java.util.Map;

/** The primitive registry's constructors and wrappers at one moment. */
public final class RegistrySnapshot {
  public final Map<ConstructorKey, ConstructorEntry> constructors;
  public final Map<Class<?>, WrapperEntry> wrappers;

  public RegistrySnapshot(Map<ConstructorKey, ConstructorEntry> constructors, Map<Class<?>, WrapperEntry> wrappers) {
    this.constructors = new HashMap<>(constructors);
    this.wrappers = new HashMap<>(wrappers);
  }
}
