package app.core;

/** The fragment a file-picker dialog lives in; host shows the picker. */
public class HostFragment extends androidx.fragment.app.Fragment {
    public PickerDialogHost host;
}
