/*
 * Final class that implements HandlerType without adding or overriding any members.
 */
package app.core;

public final class DefaultHandler implements HandlerType {
}
