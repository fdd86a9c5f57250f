/*
 * Declares a text item with a short type code that can be disposed.
 */
package app.core;

public interface DisplayableText {

    void dispose();

    String getText();

    short getType();
}
