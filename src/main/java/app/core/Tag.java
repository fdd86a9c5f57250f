package app.core;

/** A tag kept by id; id -1 is the one untagged entry. */
public class Tag {
  public final int id;

  public Tag(int id) {
    this.id = id;
  }
}
