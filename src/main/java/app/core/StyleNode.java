package app.core;

import java.util.ArrayList;

/** A node of a styled document tree: its name picks the style rule, its children follow it. */
public class StyleNode {
  public Object name;
  public ArrayList children;
  public boolean styled;

  public boolean isStyled() {
    return styled;
  }
}
