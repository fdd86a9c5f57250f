/*
 * Final class with no members, fields or methods.
 */
package app.core;

public final class AppConstants {}
