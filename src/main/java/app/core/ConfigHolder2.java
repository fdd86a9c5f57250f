/*
 * Single-method interface for objects that hand out a HolderConfig.
 */
package app.core;

public interface ConfigHolder2 {
   HolderConfig getConfig();
}
