package app.core;

import java.util.Arrays;

public abstract class HexDecoder {

  // Digit value of each ASCII character for bases up to 36, -1 where it is no digit.
  public static final byte[] hexValues;

  static {
    byte[] table = new byte[128];
    Arrays.fill(table, (byte) -1);
    for (int i = '0'; i <= '9'; ++i) {
      table[i] = (byte) (i - '0');
    }
    for (int i = 'A'; i <= 'Z'; ++i) {
      table[i] = table[i + ('a' - 'A')] = (byte) (i - 'A' + 10);
    }
    hexValues = table;
  }

}
