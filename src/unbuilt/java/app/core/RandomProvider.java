/*
 * RandomSupplier that passes 0 to its superclass and whose getImpl returns the Random held by an
 * IndexedSupplier constructed with 7.
 */
package app.core;

import java.util.Random;

public final class RandomProvider extends RandomSupplier {
    public final IndexedSupplier randomRef = new IndexedSupplier(7);

    public RandomProvider() {
        super(0);
    }

    @Override // app.core.RandomSupplier
    public final Random getImpl() {
        Object obj = this.randomRef.get();
        // The cast throws ClassCastException if the supplier holds anything other than a Random.
        return (Random) obj;
    }
}
