package app.core;

import com.google.common.reflect.TypeResolver;

import java.lang.reflect.Type;

/** The known bindings of type variables, applied through Guava's TypeResolver. */
public final class TypeBindings {
    public final TypeResolver resolver;

    public TypeBindings(TypeResolver resolver) {
        this.resolver = resolver;
    }

    public Type resolveType(Type type) {
        return resolver.resolveType(type);
    }

    public Type[] resolveTypes(Type[] types) {
        Type[] result = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            result[i] = resolver.resolveType(types[i]);
        }
        return result;
    }
}
