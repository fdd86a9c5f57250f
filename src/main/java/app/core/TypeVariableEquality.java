package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Type variables made with other bounds than declared ("artificial" ones). nativeOnly tells
 * whether the platform's own type variables equal only each other, not an artificial one of the
 * same declaration and name.
 */
public final class TypeVariableEquality<X> {
    public static final boolean nativeOnly = !TypeVariableEquality.class.getTypeParameters()[0]
            .equals(newVariable(TypeVariableEquality.class, "X", new Type[]{Object.class}));

    private TypeVariableEquality() {
    }

    /** A type variable of the declaration and name with the given bounds. */
    public static TypeVariable<?> newVariable(GenericDeclaration declaration, String name, Type[] bounds) {
        Type[] ownBounds = bounds.length == 0 ? new Type[]{Object.class} : bounds.clone();
        return (TypeVariable<?>) Proxy.newProxyInstance(TypeVariable.class.getClassLoader(), new Class<?>[]{TypeVariable.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBounds":
                            return ownBounds.clone();
                        case "getGenericDeclaration":
                            return declaration;
                        case "getName":
                        case "getTypeName":
                        case "toString":
                            return name;
                        case "equals": {
                            Object other = args[0];
                            return other instanceof TypeVariable && declaration.equals(((TypeVariable<?>) other).getGenericDeclaration())
                                    && name.equals(((TypeVariable<?>) other).getName());
                        }
                        case "hashCode":
                            return declaration.hashCode() ^ name.hashCode();
                        case "getAnnotatedBounds":
                            return new AnnotatedType[0];
                        case "getAnnotation":
                            return null;
                        default:
                            return new Annotation[0];
                    }
                });
    }
}
