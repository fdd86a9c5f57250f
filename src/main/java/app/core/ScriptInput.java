package app.core;

import java.util.HashMap;
import java.util.Map;

/** A script to run: its text, a name for errors, and the values it sees by name. */
public final class ScriptInput {
    public final String script;
    public final String name;
    public final Map<String, Object> bindings = new HashMap<>();

    public ScriptInput(String script, String name) {
        this.script = script;
        this.name = name;
    }
}
