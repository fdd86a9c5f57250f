package app.core;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.sidesheet.SideSheetDialog;

import caldevia.NavigationHost;

/** The video player's menu from the side of the screen (landscape): its pages in the drawer style. */
public final class SettingsSideSheet extends NavigationHost {

    public SettingsSideSheet() {
        super(2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SideSheetDialog(requireContext(), getTheme());
    }
}
