/*
 * Final class holding nothing beyond a public no-argument constructor.
 */
package com.vallenix.fileexplorer.common;

public final class R$color {
        public R$color() {
        }
}
