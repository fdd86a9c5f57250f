/*
 * Shows the tools page as a list. Its first section is the home functions under a title, and the
 * remaining sections come from HomeFuncManager. The list is rebuilt on start and on every resume
 * after the first. The same list switches into an edit mode where the user picks and orders the
 * home functions; confirming saves that choice to preferences, runs the HomeFuncManager listeners
 * and notifies the tab listener. A request to open straight into edit mode waits in showAllTools
 * until the view exists and the page resumes.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.homepage.tools.FunctionAdapter;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class ToolsFragment extends PageType {

	public ConstraintLayout optionsLayout;
	public RecyclerView funcList;
	public FunctionAdapter adapter;
	/**
	 * Builds the sections from scratch on each call: a pair of the title string and the home
	 * functions from getHomeFuncs(false), followed by every entry of funcList.
	 */
	public static ArrayList buildItems() {
		ArrayList datas = new ArrayList();
		ArrayList tools2 = HomeFuncManager.getHomeFuncs(false);
		datas.add(Pair.create(Integer.valueOf(R.string.aj5), tools2));
		datas.addAll(HomeFuncManager.funcList);
		return datas;
	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.setSections(buildItems());
	}

	@Override
	public void onResume() {
		foreground = true;
		// Applies a pending edit-mode request once and then clears it, so the next resume shows
		// the normal list.
		setOptionsVisible(showAllTools);
		showAllTools = false;
		// The first resume follows onInitView, which already loaded the list, so only later
		// resumes reload it.
		if (resumed) {
			if (adapter != null) {
				adapter.setSections(buildItems());
			}
		}
		resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != adapter) {
			adapter.unregisterListener();
		}
	}

	/**
	 * Stays false until the first onResume finishes.
	 */
	public boolean resumed;
	/**
	 * Pending request to open in edit mode, used up by the next onResume.
	 */
	public boolean showAllTools;

	/**
	 * Opened from Settings › tools layout: the tools page shows its layout editing panel, now if
	 * the view is built, else on its next resume.
	 */
	public void setShowAllTools(boolean show) {
		showAllTools = show;
		if (adapter != null) {
			setOptionsVisible(show);
		}
	}

	/**
	 * Puts the inflated tools layout where contentHolder sat in its parent, filling it (-1 is
	 * MATCH_PARENT), then removes contentHolder from that parent. contentView keeps a reference to
	 * contentHolder.
	 */
	@Override
	public void onInitView() {
		topBar.setVisibility(View.GONE);
		contentHolder.setVisibility(View.GONE);
		Context context = (Context)this.context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fk, null);
		ViewGroup div = (ViewGroup)contentHolder.getParent();
		div.addView(view, new ViewGroup.LayoutParams(-1, -1));
		div.removeView(contentHolder);
		contentView = contentHolder;
		initRootView();

		View root = (View)rootView;
		optionsLayout = root.findViewById(R.id.cl_options);
		funcList = root.findViewById(R.id.rv_home_func);

		// The adapter starts from its own freshly built list. onStart and later resumes replace
		// its sections.
		final ArrayList items = buildItems();
		FunctionAdapter created = new FunctionAdapter(items);
		adapter = created;
		funcList.setLayoutManager(new LinearLayoutManager(context));
		funcList.setAdapter(adapter);

		root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel leaves edit mode without saving.
					setOptionsVisible(false);
				}
			});
		root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The edited order becomes the home functions. Confirming passes no option or
					// arguments; onConfirm only notifies the tab listener.
					saveSelection();
					onConfirm(null, null);
				}
			});
	}

	/**
	 * Saves the selected tools, in their order, as the home functions (key_home_func_sort, which
	 * HomeFuncManager reads), has the pages showing them reload, and leaves editing.
	 */
	public void saveSelection() {
		// Names are stored comma-joined in their selected order; for example, picking a then b
		// stores "a,b". apply writes in the background.
		PrefsUtil.getPreferences(App.instance).edit()
				.putString("key_home_func_sort", TextUtils.join(",", adapter.getSelectedNames())).apply();
		// Each listener is cast to Runnable and run while holding the list's lock, so every entry
		// must be a Runnable. Code that locks the same list cannot change it during the loop.
		synchronized (HomeFuncManager.instance.listeners) {
			for (Object listener : HomeFuncManager.instance.listeners) {
				((Runnable) listener).run();
			}
		}
		setOptionsVisible(false);
	}

	@Override
	public String getUrlScheme() {
		return "tools://";
	}
	@Override
	public void onConfirm(DataBuffer option, TypeValueMap args) {
		// Reports a confirmed action to the tab listener, if one is set.
		TabListener listener = tabListener;
		if (null != listener) {
			listener.onPageAction(this, true);
		}
	}

	/**
	 * Needs onInitView to have run, because adapter, contentView and optionsLayout are used
	 * without null checks. Edit mode shows the options panel and hides the content; leaving it
	 * does the reverse.
	 */
	public void setOptionsVisible(boolean visible) {
		FunctionAdapter current = adapter;
		current.setEditMode(visible);
		if (visible) {
			contentView.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
		}
	}
	public ToolsFragment(Context context, FileComparator action, TabListener l) {
		super(context, action, l);
	}
}
