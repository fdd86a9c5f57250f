package app.core;

/**
 * The network part of ConfigHolder3's state.
 */
public class NetworkState {
}
