package app.core;

/**
 * Kind 0: the options of an archive page's item are that page's.
 */
public final class OptionsCallback {
    public final PlayerHost player;
    public final int kind;

    public OptionsCallback(PlayerHost player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    public final CharSequence[] getOptions(Object item) {
        return this.player.getItemOptions(item);
    }

    public final void onOptionSelected(Object item, int which) {
        this.player.onItemOption(item, which);
    }
}
