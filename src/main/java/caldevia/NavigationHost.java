/*
 * The video player's menu dialog: it shows one page of the "more" menu at a time, starting at the
 * main page in its style (1 sheet, 2 drawer); a page moves it to another page or closes it.
 */
package caldevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.caldevia.file.manager.R;
import com.github.talroro.handler.M3MainFragment;

public abstract class NavigationHost extends AppCompatDialogFragment {
    public final int style;

    protected NavigationHost(int style) {
        this.style = style;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(R.id.m3_settings_container);
        return pages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            navigate(new M3MainFragment(style));
        }
    }

    /** Shows the page in place of the current one. */
    public void navigate(Fragment page) {
        getChildFragmentManager().beginTransaction().replace(R.id.m3_settings_container, page).commitAllowingStateLoss();
    }

    public void navigateTo(Fragment page) {
        navigate(page);
    }

    public void close() {
        dismissAllowingStateLoss();
    }

    public void dismissMenu() {
        close();
    }
}
