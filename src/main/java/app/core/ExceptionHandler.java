/*
 * Event handler that receives a thrown exception together with its handler context.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends EventHandler {


	void handleException(Throwable ex, HandlerContext context)
			throws IllegalAccessException, InvocationTargetException;

}
