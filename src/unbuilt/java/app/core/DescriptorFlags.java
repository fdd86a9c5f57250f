/*
 * BaseDescriptor extension reporting whether a descriptor is const and whether it is lateinit.
 */
package app.core;

public interface DescriptorFlags extends BaseDescriptor {
    boolean isConst();
    boolean isLateinit();
}
