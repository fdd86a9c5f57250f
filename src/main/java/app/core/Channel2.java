package app.core;

/** What BaseDescriptor and BaseFilter stand for (no member is called by any file). */
public interface Channel2 {
}
