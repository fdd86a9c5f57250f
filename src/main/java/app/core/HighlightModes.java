package app.core;

/** The highlighting modes the note editor offers. */
public final class HighlightModes {
    public static final HighlightMode[] modes = {
            new HighlightMode("text", "Text"),
            new HighlightMode("c_cpp", "C/C++"),
            new HighlightMode("css", "CSS"),
            new HighlightMode("html", "HTML"),
            new HighlightMode("java", "Java"),
            new HighlightMode("javascript", "JavaScript"),
            new HighlightMode("json", "JSON"),
            new HighlightMode("kotlin", "Kotlin"),
            new HighlightMode("markdown", "Markdown"),
            new HighlightMode("python", "Python"),
            new HighlightMode("sh", "Shell"),
            new HighlightMode("sql", "SQL"),
            new HighlightMode("xml", "XML")
    };

    private HighlightModes() {
    }
}
