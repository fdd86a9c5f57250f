/*
 * Final class holding no members except a public no-argument constructor.
 */
package com.vallenix.fileexplorer.common;

public final class R$styleable {
        public R$styleable() {
        }
}
