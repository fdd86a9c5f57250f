/*
 * Named and Tagged interface whose DEFAULT_SOURCE constant is the coroutine Channel factory
 * object.
 */
package app.core;

public interface SettingsSource extends Named, Tagged {

    public static final Object DEFAULT_SOURCE = kotlinx.coroutines.channels.Channel.Factory;
}
