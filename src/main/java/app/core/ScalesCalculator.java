package app.core;

/** Works out a zoom's scale steps (DynamicScalesCalculator: a fixed multiple). */
public interface ScalesCalculator {
}
