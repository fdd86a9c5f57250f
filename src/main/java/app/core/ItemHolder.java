package app.core;

/**
 * All fields are final and set once. getSource exposes the content as an ItemSource. startValue
 * and endValue have no getters here.
 */
public final class ItemHolder extends AbstractItemHolder {
   public final ItemContent source;
   public final DelegatingHolder startValue;
   public final DelegatingHolder endValue;
   public final ItemConfig config;
   public final Integer sequence;

   public ItemHolder(ItemContent content, DelegatingHolder startValue, DelegatingHolder endValue, ItemConfig config, Integer sequence) {
      source = content;
      this.startValue = startValue;
      this.endValue = endValue;
      this.config = config;
      this.sequence = sequence;
   }

   @Override
   public final ItemSource getSource() {
      return source;
   }

   @Override
   public final ItemConfig getConfig() {
      return config;
   }

   @Override
   public final Integer getSequence() {
      return sequence;
   }
}
