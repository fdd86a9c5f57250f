package app.core;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import caldevia.NavigationHost;

/** The video player's menu from the bottom of the screen (portrait): its pages in the sheet style. */
public final class SettingsBottomSheet extends NavigationHost {

    public SettingsBottomSheet() {
        super(1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
