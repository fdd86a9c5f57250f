/*
 * Interface constant exposing ads_mobile_sdk.br0.a as theme to implementing types.
 */
package app.core;

public interface  Palette {

    public final ads_mobile_sdk.br0 theme = ads_mobile_sdk.br0.a;
}
