package app.core;

public abstract class AbstractChannelFlow extends ChannelFlowBase {
}
