package app.core;

/** What a suspended operation resumes (FileOperationCallback adds its task calls). */
public interface ContinuationLike {
}
