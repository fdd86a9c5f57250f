// Stand-in for the office document engine's screen controller (renderer engine, not served): what the engine asks the viewer screen to update.
package app.core;

public interface ViewerController {
    void updateToolsbarStatus();

    void changeZoom();

    void showProgressBar(boolean visible);
}
