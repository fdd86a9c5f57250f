/*
 * Base for evaluating a script through an engine's context. Subclasses supply the engine and the
 * evaluation against a given context.
 */
package app.core;

public abstract class ScriptEvaluator {
    public final Object eval(Script script) {
        ScriptContext ctx = this.getEngine().getContext();
        // A non-null script gets a fresh context that copies the engine context's scope, reader,
        // writer and error writer. The engine context must be a ScriptContextImpl, or the cast
        // throws.
        if (script != null) {
            ScriptContextImpl scope = new ScriptContextImpl();
            scope.script = script;
            scope.scope = ((ScriptContextImpl) ctx).scope;
            scope.errorWriter = ((ScriptContextImpl) ctx).errorWriter;
            scope.reader = ((ScriptContextImpl) ctx).reader;
            scope.writer = ((ScriptContextImpl) ctx).writer;
            ctx = scope;
        }

        return this.eval(ctx);
    }

    public abstract Object eval(ScriptContext context);

    public final Object eval() {
        ScriptContext ctx = this.getEngine().getContext();
        return this.eval(ctx);
    }

    public abstract ScriptEngine getEngine();
}
