package app.core;

/** What owns a menu that ManagerHub (as MenuBuilder.Callback) serves: its handler runs the picked item. */
public class MenuOwner {
    public Object handler;

    public MenuOwner(Object handler) {
        this.handler = handler;
    }
}
