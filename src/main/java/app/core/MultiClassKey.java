/*
 * Key made of three classes, compared and hashed by all three; only the third may be null.
 */
package app.core;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiClassKey() {
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // first and second must be non-null here and in hashCode, or a NullPointerException is
        // thrown.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        if (!java.util.Objects.equals(this.third, that.third)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A null third class counts as 0, keeping the hash consistent with equals.
        int thirdCode=this.third!=null? this.third.hashCode():0;
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + thirdCode;

        return result;
    }

    @Override
    public final String toString() {
        // The third class is not shown.
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }
}
