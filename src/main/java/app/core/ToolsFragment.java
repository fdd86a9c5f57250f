package app.core;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class ToolsFragment extends PageType {

	public ConstraintLayout optionsLayout;
	public RecyclerView funcList;
	public CategoryAdapter adapter;
	/**
	 * The first entry pairs a title string resource with the home functions. The entries of
	 * HomeFuncManager.funcList follow it.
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
		adapter.items = buildItems();
		adapter.C();
	}

	@Override
	public void onResume() {
		// The first resume skips the rebuild because onInitView and onStart have just filled the
		// adapter. Later resumes refresh it.
		foreground = true;
		setOptionsVisible(false);
		if (resumed) {
			if (adapter != null) {
				adapter.items = buildItems();
				adapter.C();
			}
		}
		resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != adapter) {
			// Removes the listener registered in onInitView.
			SubscriptionManager.getInstance().removeListener(adapter);
		}
	}

	public boolean resumed;

	@Override
	public void onInitView() {
		topBar.setVisibility(View.GONE);
		contentHolder.setVisibility(View.GONE);
		Context context = (Context)type;
		LayoutInflater inflater = LayoutInflater.from(context);
		// The inflated layout takes contentHolder's place in its parent. It is added before
		// contentHolder is removed, and initRootView runs only after the swap.
		View view = inflater.inflate(R.layout.fk, null);
		ViewGroup div = (ViewGroup)contentHolder.getParent();
		div.addView(view, new ViewGroup.LayoutParams(-1, -1));
		div.removeView(contentHolder);
		initRootView();

		View root = (View)rootView;
		optionsLayout = root.findViewById(R.id.cl_options);
		funcList = root.findViewById(R.id.rv_home_func);

		final ArrayList items = buildItems();
		CategoryAdapter created = new CategoryAdapter();
		created.items = items;
		// Subscription changes reach this adapter until onStop removes it.
		SubscriptionManager.getInstance().addListener(created);
		adapter = created;
		funcList.setLayoutManager(new LinearLayoutManager(context));
		funcList.setAdapter(adapter);

		root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setOptionsVisible(false);
				}
			});
		root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming passes no option or arguments. onConfirm only notifies the tab
					// listener.
					onConfirm(null, null);
				}
			});
	}

	@Override
	public String getUrlScheme() {
		return "tools://";
	}
	@Override
	public void onConfirm(DataBuffer option, TypeValueMap args) {
		TabListener listener = tabListener;
		if (null != listener) {
			listener.onPageAction(this, true);
		}
	}

	/**
	 * Needs adapter and optionsLayout from onInitView. Editing mode shows the options panel in
	 * place of the content.
	 */
	public void setOptionsVisible(boolean visible) {
		CategoryAdapter current = adapter;
		current.editing = visible;
		current.C();
		if (visible) {
			contentView.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
		}
	}
	public ToolsFragment(Context context, PageAction action, TabListener l) {
		super(context, action, l);
	}
}
