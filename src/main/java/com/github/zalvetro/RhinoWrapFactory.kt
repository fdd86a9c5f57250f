/*
 * Controls which Java objects Rhino scripts may receive as wrapped objects. Class loaders, Class
 * objects, reflection members and Android contexts are always refused. Any other object is wrapped
 * only if RhinoClassShutter reports its runtime class name as visible.
 */
package com.github.zalvetro

import java.lang.reflect.Member

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.WrapFactory

object RhinoWrapFactory : WrapFactory() {
    override fun wrapAsJavaObject(
        cx: Context,
        scope: Scriptable?,
        javaObject: Any,
        staticType: Class<*>?
    ): Scriptable? {
        // Class loaders, reflection objects and Android contexts are never exposed to scripts
        if (javaObject !is ClassLoader && javaObject !is Class<*> && javaObject !is Member &&
            javaObject !is android.content.Context
        ) {
            if (RhinoClassShutter.getInstance().visibleToScripts(javaObject.javaClass.name)) {
                return super.wrapAsJavaObject(cx, scope, javaObject, staticType)
            }
        }
        // Every refused object comes back as null rather than as a wrapper.
        return null;
    }
}
