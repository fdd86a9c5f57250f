package app.core;

/**
 * The drawer's root tool: its switch shows whether root access is on.
 */
public final class RootToolItem extends LeftMenuItem {
    public final LeftMenuAdapter adapter;

    public RootToolItem(LeftMenuAdapter adapter, CharSequence title, android.view.View.OnClickListener action, String path) {
        super(title, action, path);
        this.adapter = adapter;
    }

    @Override
    public final boolean isChecked() {
        return this.adapter.settings.rootEnabled;
    }
}
