/*
 * Holds one shared hutool ConverterRegistry, created at class load.
 */
package app.core;

import cn.hutool.core.convert.ConverterRegistry;

public abstract class ConverterHolder {

    public static final ConverterRegistry registry = new ConverterRegistry();
}
