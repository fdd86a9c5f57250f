package app.core;

import androidx.fragment.app.Fragment;

/** The intro page: its skip button (IntroSkipClickListener) calls onFinish, when set, and hides the intro pager. */
public class IntroFragment extends Fragment {
    public LazySupplier onFinish;
}
