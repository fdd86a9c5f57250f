/*
 * Final class without fields; only a public no-argument constructor is declared.
 */
package com.vallenix.fileexplorer.common;

public final class R$interpolator {
        public R$interpolator() {
        }
}
