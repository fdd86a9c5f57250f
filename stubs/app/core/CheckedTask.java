// Stand-in for cronet's checked callable (org.chromium.net is not served): a step that may throw.
package app.core;

public interface CheckedTask {
    void runChecked() throws Exception;
}
