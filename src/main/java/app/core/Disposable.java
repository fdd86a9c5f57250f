/*
 * Declares one no-argument, void dispose method for implementers to supply.
 */
package app.core;

public interface Disposable
{
    void dispose();
}
