package app.core;

/** Marks MediaCodecHelper's shared helper roles as one contract; the roles' own interfaces carry the members. */
public interface HelperContract {
}
