package app.core;

/** The target of a command: its helper and the token of the command it runs. */
public class CommandHolder {
    public MixedHelper helper;
    public CommandToken token;

    public void setToken(CommandToken token) {
        this.token = token;
    }
}
