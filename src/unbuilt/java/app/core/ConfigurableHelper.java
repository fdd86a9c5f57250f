/*
 * Wraps an AudioPlayer as a PlayerComponent. The player is built on one shared DefaultParentIdL1
 * instance, which is attached to the given CastContext only while it is idle.
 */
package app.core;

public final class ConfigurableHelper extends PlayerComponent {
    public final AudioPlayer viewModel;

    static {
        ModelKey key = AudioPlayer.DEFAULT_KEY;
    }

    public ConfigurableHelper(CastContext castContext, PlayerOptions playerOptions) {
        this(createPlayer(castContext, playerOptions));
    }

    private ConfigurableHelper(AudioPlayer audioPlayer) {
        super(audioPlayer);
        this.viewModel = audioPlayer;
    }

    // Attaches the shared instance to the context once, then builds the player on it.
    private static AudioPlayer createPlayer(CastContext castContext, PlayerOptions playerOptions) {
        Object key = AudioPlayer.DEFAULT_KEY;
        FileUtils.androidCallback();
        // The shared instance is created on first use and reused by every later player.
        if (DefaultParentIdL1.instance == null) {
            DefaultParentIdL1.instance = new DefaultParentIdL1(null);
        }
        DefaultParentIdL1 defaultParentIdL1 = DefaultParentIdL1.instance;
        defaultParentIdL1.getClass();
        FileUtils.androidCallback();
        // Attaches only when there is no session, no route and no initialization in progress, so
        // repeated calls leave an existing attachment in place.
        if (defaultParentIdL1.session == null && defaultParentIdL1.route == null && !defaultParentIdL1.initializing) {
            defaultParentIdL1.attach(castContext);
        }
        return new AudioPlayer(defaultParentIdL1, playerOptions);
    }
}
