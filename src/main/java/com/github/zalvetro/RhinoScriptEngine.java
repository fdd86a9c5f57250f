package com.github.zalvetro;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.util.Map;

import app.core.ScriptInput;

/** Runs a script with Rhino (interpreted, no class generation on Android) and returns its result as a Java value. */
public final class RhinoScriptEngine {
    private RhinoScriptEngine() {
    }

    /** Runs a script that sees the given values by name. */
    public static Object eval(String script, Map<String, ?> bindings) {
        ScriptInput input = new ScriptInput(script, "script");
        input.bindings.putAll(bindings);
        return evaluate(input);
    }

    public static Object evaluate(ScriptInput input) {
        Context context = Context.enter();
        try {
            context.setOptimizationLevel(-1);
            context.setClassShutter(RhinoClassShutter.getInstance());
            Scriptable scope = context.initStandardObjects();
            if (input.bindings != null) {
                for (Map.Entry<String, Object> binding : input.bindings.entrySet()) {
                    ScriptableObject.putProperty(scope, binding.getKey(), Context.javaToJS(binding.getValue(), scope));
                }
            }
            Object result = context.evaluateString(scope, input.script, input.name, 1, null);
            return result instanceof org.mozilla.javascript.Wrapper ? ((org.mozilla.javascript.Wrapper) result).unwrap() : result;
        } finally {
            Context.exit();
        }
    }
}
