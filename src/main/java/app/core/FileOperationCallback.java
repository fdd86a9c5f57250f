/*
 * Extends ContinuationLike with operations that submit, update or remove an object, two of them
 * also taking a CancelHandler.
 */
package app.core;

public interface FileOperationCallback extends ContinuationLike {

    ResumeToken submit(
            Object response,
            CancelHandler headerBuilder
    );

    void update(
            Object task,
            CancelHandler runnable
    );

    void remove(Object task);

}
