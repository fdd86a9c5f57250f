// Stand-in for the in-house ads module's ad kinds (ads service not rebuilt).
package com.github.obrivik;

public enum ObriVikAdType {
    NATIVE
}
