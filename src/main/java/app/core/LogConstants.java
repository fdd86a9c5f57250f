/*
 * Shares the natural logarithm of 2 as a double constant.
 */
package app.core;

public abstract class LogConstants {
    public static final double LN_2 = Math.log(2.0);

    static {
        Math.sqrt(Math.sqrt(Math.ulp(1.0)));
    }
}
