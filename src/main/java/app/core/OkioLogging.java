/*
 * Holds one shared java.util.logging logger named okio.Okio.
 */
package app.core;

import java.util.logging.Logger;

public abstract class OkioLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
