/*
 * Final subclass of BaseTaskRunner that adds no members of its own.
 */
package app.core;

public final class PageTaskRunner extends BaseTaskRunner {
}
