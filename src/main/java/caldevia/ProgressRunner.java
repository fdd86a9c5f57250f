package caldevia;

/** Follows a clean-up of trash items: progress in percent, then the size freed. */
public interface ProgressRunner {
    void onProgress(int percent);

    void onFinished(long totalSize);
}
