package app.core;

import java.util.HashMap;
import java.util.Map;

/** The bindings by type; resolve hands a key to the resolver bound to its class. */
public final class ComponentRegistry {
    public final Map<Class<?>, ComponentBinding> bindings = new HashMap<>();

    public void register(ComponentBinding binding) {
        this.bindings.put(binding.type, binding);
    }

    public ComponentValue resolve(ComponentKey key) {
        ComponentBinding binding = this.bindings.get(key.getClass());
        return binding == null ? null : binding.resolver.resolve(key);
    }
}
