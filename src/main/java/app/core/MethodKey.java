/*
 * Keys a reflected Method by its name together with an index, and makes the method accessible when
 * the key is created. Two keys are equal when the index and the method name match, so overloads
 * sharing a name and an index count as the same key.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey
{
    public final int index;
    public final Method method;

    public MethodKey(Method method, int index)
    {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o instanceof MethodKey)
        {
            MethodKey that = (MethodKey) o;

            if (this.index == that.index)
                if (this.method.getName().equals(that.method.getName()))
                    return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Uses only the name and the index, the same fields equals compares, so equal keys always
        // hash alike.
        return this.method.getName().hashCode() + this.index * 31;
    }
}
