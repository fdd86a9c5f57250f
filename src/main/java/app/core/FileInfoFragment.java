package app.core;

import androidx.fragment.app.Fragment;

/** A file's info screen (ClickDispatcher kind 0 opens its file from it); no built route shows it. */
public class FileInfoFragment extends Fragment {
}
