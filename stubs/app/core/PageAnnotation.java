// Stand-in for one annotation on a page of the office engine's document (the engine is not served).
package app.core;

public class PageAnnotation {
}
