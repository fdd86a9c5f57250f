/*
 * Abstract view holder whose no-argument constructor passes null for all nine parent constructor
 * arguments.
 */
package app.core;

public abstract class DefaultBaseHolder extends BaseViewHolder
{
    protected DefaultBaseHolder() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
