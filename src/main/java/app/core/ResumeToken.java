package app.core;

/** Stands for a submitted FileOperationCallback task until it resumes. */
public interface ResumeToken {
}
