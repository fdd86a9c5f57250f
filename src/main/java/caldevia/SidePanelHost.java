package caldevia;

import app.core.DrawerController;

/** The side panel of the main window, with the controller of its drawers. */
public final class SidePanelHost {
    public final DrawerController drawerController;

    public SidePanelHost(DrawerController drawerController) {
        this.drawerController = drawerController;
    }
}
