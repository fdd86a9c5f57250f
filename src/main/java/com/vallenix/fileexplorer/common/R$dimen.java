/*
 * Final class without fields; declares only a public no-argument constructor.
 */
package com.vallenix.fileexplorer.common;

public final class R$dimen {
        public R$dimen() {
        }
}
