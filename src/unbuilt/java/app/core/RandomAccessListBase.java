/*
 * Abstract list base that adds the RandomAccess marker and FieldList to ads_mobile_sdk.j.
 */
package app.core;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends ads_mobile_sdk.j implements RandomAccess, FieldList {
}
