package app.core;

/**
 * The settings part of ConfigHolder3's state.
 */
public class SettingsState {
}
