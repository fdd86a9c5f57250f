package app.core;

/** Told which option is now chosen, with two texts that go with it (SwitchableWrapper: the option panel's label). */
public interface OptionStatusCallback {
    void setStatusText(int index, String first, String second);
}
