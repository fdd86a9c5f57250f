/*
 * Final class with no fields, just a public no-argument constructor.
 */
package com.vallenix.fileexplorer.common;

public final class R$id {
        public R$id() {
        }
}
