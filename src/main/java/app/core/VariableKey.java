package app.core;

import java.lang.reflect.TypeVariable;

/** A type variable as a map key: equal when declared by the same declaration under the same name. */
public final class VariableKey {
    public final TypeVariable<?> variable;

    public VariableKey(TypeVariable<?> variable) {
        this.variable = variable;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VariableKey)) {
            return false;
        }
        TypeVariable<?> other = ((VariableKey) o).variable;
        return variable.getGenericDeclaration().equals(other.getGenericDeclaration()) && variable.getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        return variable.getGenericDeclaration().hashCode() * 31 + variable.getName().hashCode();
    }
}
