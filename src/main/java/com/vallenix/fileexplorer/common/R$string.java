/*
 * Final class holding nothing beyond a public no-argument constructor.
 */
package com.vallenix.fileexplorer.common;

public final class R$string {
        public R$string() {
        }
}
