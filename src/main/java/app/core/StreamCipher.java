package app.core;

/**
 * A keystream cipher over the ads SDK's byte buffers: one byte or a range at a time; copy() shares
 * the key source with a fresh state.
 */
public interface StreamCipher {
    byte decryptByte(ads_mobile_sdk.zt3 data, int i);

    ads_mobile_sdk.zt3 decryptRange(ads_mobile_sdk.zt3 data, int i, int i2);

    StreamCipher copy();
}
