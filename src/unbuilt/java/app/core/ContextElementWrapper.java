/*
 * Wraps a room coroutines object as a coroutine-context element keyed by the shared static Key.
 * fold, get, minusKey and plus all forward to AppUtils2 helpers, with this wrapper as the element.
 */
package app.core;

public final class ContextElementWrapper implements HasKey {

   public final androidx.room.coroutines.c delegate;
   public static final ReentrantHolder Key = new ReentrantHolder();
   public ContextElementWrapper(androidx.room.coroutines.c delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fold(Object initial, FoldOperation operation) {
      return AppUtils2.foldElement(this, initial, operation);
   }

   @Override
   public final HasKey get(CoroutineContextKey key) {
      return AppUtils2.getElementByKey(this, key);
   }

   @Override
   public final CoroutineContextKey getKey() {
      return Key;
   }

   @Override
   public final ContextChain minusKey(CoroutineContextKey key) {
      return AppUtils2.minusElementKey(this, key);
   }

   /**
    * Arguments go to addElement as (context, this), the reverse of the order the other helpers
    * receive.
    */
   @Override
   public final ContextChain plus(ContextChain context) {
      return AppUtils2.addElement(context, this);
   }
}
