package app.core;

/** Hears of an ExpandableSectionAdapter's sections (the adapter only holds it). */
public interface SectionListener {
}
