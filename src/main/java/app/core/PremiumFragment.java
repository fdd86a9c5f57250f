/*
 * Drives a premium purchase page with three plan slots: month, year and lifetime. onViewCreated
 * binds the slots and buttons, resets each slot to a disabled placeholder and picks the starting
 * slot from the default product or the active plan. It then asks SubscriptionManager for product
 * details, either from a recent cache or through two billing queries. The plans, issues, slots and
 * selections lists share one index. openCount is a session number that each view creation and each
 * onDestroyView bump, so a callback made earlier holds an outdated value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.fileexplorer.billing.PremiumProductIssue;
import com.vallenix.fileexplorer.billing.verification.PremiumEntitlementState;
import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PremiumFragment extends BaseFragment implements View.OnClickListener {
	public TextView priceHint;
	public TextView priceHintRenew;
	public TextView subscribeBtn;
	/**
	 * Slot widgets in month, year, lifetime order; null before onViewCreated, so any earlier
	 * access throws through Intrinsics.
	 */
	public List slots;
	/**
	 * Offer per slot index; selectSlot copies the chosen entry into selectedPlan.
	 */
	public final ArrayList plans;
	public final ArrayList issues;
	/**
	 * Products from ProductCatalog, indexed like the slots; refreshPriceText reads the id at
	 * selectedIndex.
	 */
	public List selections;
	public int selectedIndex;
	public int openCount;
	/**
	 * Chooses between the two subscribe button labels in refreshPriceText; onViewCreated clears
	 * it.
	 */
	public boolean restored;
	/** No product of the page could be offered (billing gave no details). */
	public boolean productsUnavailable;
	/**
	 * Only a SubscriptionDetails value here makes the price hints visible.
	 */
	public MarkerInterface selectedPlan;

	public PremiumFragment() {
		// Both lists need three real elements because later code calls set(index), which throws
		// IndexOutOfBoundsException on an empty ArrayList even when its capacity is 3.
		ArrayList planList = new ArrayList(3);
		for (int i = 0; i < 3; i++) {
			planList.add(null);
		}
		this.plans = planList;
		ArrayList issueList = new ArrayList(3);
		for (int i = 0; i < 3; i++) {
			issueList.add(PremiumProductIssue.PRODUCT_UNAVAILABLE);
		}
		this.issues = issueList;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ez;
	}

	@Override
	public void onViewCreated(View rootView) {
		// These getClass calls act as null checks, so a missing view fails at once with
		// NullPointerException.
		rootView.getClass();
		View subscribeBtnView = rootView.findViewById(R.id.pro_btn_subscribe);
		subscribeBtnView.getClass();
		this.subscribeBtn = (TextView) subscribeBtnView;
		View priceHintView = rootView.findViewById(R.id.tv_price_hint);
		priceHintView.getClass();
		this.priceHint = (TextView) priceHintView;
		View priceHintRenewView = rootView.findViewById(R.id.tv_price_hint_renew);
		priceHintRenewView.getClass();
		this.priceHintRenew = (TextView) priceHintRenewView;
		TextView textView = this.subscribeBtn;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
			throw null;
		}
		textView.setOnClickListener(this);
		rootView.findViewById(R.id.pro_subscribe_privacy).setOnClickListener(this);
		rootView.findViewById(R.id.pro_subscribe_terms).setOnClickListener(this);
		rootView.findViewById(R.id.pro_subscribe_restore).setOnClickListener(this);
		rootView.findViewById(R.id.pro_page_close).setOnClickListener(this);
		// Array positions fix the slot indexes at 0 month, 1 year and 2 lifetime; the year slot
		// uses the free-day label as its hint.
		PremiumSlot[] elements = new PremiumSlot[3];
		View v = rootView.findViewById(R.id.pro_item_month);
		v.getClass();
		View tv = rootView.findViewById(R.id.pro_item_month_tv);
		tv.getClass();
		View hintView = rootView.findViewById(R.id.pro_item_month_hint);
		hintView.getClass();
		View iconView = rootView.findViewById(R.id.iv_item_month);
		iconView.getClass();
		elements[0] = new PremiumSlot((View) v, (TextView) tv, (TextView) hintView, (ImageView) iconView);
		View v2 = rootView.findViewById(R.id.pro_item_year);
		v2.getClass();
		View tv2 = rootView.findViewById(R.id.pro_item_year_tv);
		tv2.getClass();
		View tv3 = rootView.findViewById(R.id.tv_free_day);
		tv3.getClass();
		View iconView2 = rootView.findViewById(R.id.iv_item_year);
		iconView2.getClass();
		elements[1] = new PremiumSlot((View) v2, (TextView) tv2, (TextView) tv3, (ImageView) iconView2);
		View v3 = rootView.findViewById(R.id.pro_item_lifetime);
		v3.getClass();
		View tv4 = rootView.findViewById(R.id.pro_item_lifetime_tv);
		tv4.getClass();
		View hintView2 = rootView.findViewById(R.id.pro_item_lifetime_hint);
		hintView2.getClass();
		View iconView3 = rootView.findViewById(R.id.iv_item_lifttime);
		iconView3.getClass();
		elements[2] = new PremiumSlot((View) v3, (TextView) tv4, (TextView) hintView2, (ImageView) iconView3);
		List slotList = java.util.Arrays.asList(elements);
		this.slots = slotList;
		// Each slot listens for clicks but stays disabled until product details are applied.
		for (Iterator it = slotList.iterator(); it.hasNext(); ) {
			PremiumSlot slot = (PremiumSlot) it.next();
			slot.root.setOnClickListener(this);
			slot.root.setEnabled(false);
		}
		List products = ProductCatalog.loadProducts();
		products.getClass();
		this.selections = products;
		// Resets indexes 0..2 to no offer and an unavailable issue, with the slot visible (0) but
		// disabled, title "-" and hint gone (8).
		int lastIndex = this.plans.size() - 1;
		Iterator rangeIterator = new kotlin.ranges.IntRange(0, lastIndex).iterator();
		while (true) {
			kotlin.ranges.IntProgressionIterator range = (kotlin.ranges.IntProgressionIterator) rangeIterator;
			if (!range.hasNext()) {
				break;
			}
			int index = range.nextInt();
			this.plans.set(index, null);
			this.issues.set(index, PremiumProductIssue.PRODUCT_UNAVAILABLE);
			List slotList2 = this.slots;
			if (slotList2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("slots");
				throw null;
			}
			((PremiumSlot) slotList2.get(index)).root.setVisibility(0);
			List slotList3 = this.slots;
			if (slotList3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("slots");
				throw null;
			}
			((PremiumSlot) slotList3.get(index)).root.setEnabled(false);
			List slotList4 = this.slots;
			if (slotList4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("slots");
				throw null;
			}
			((PremiumSlot) slotList4.get(index)).title.setText("-");
			List slotList5 = this.slots;
			if (slotList5 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("slots");
				throw null;
			}
			((PremiumSlot) slotList5.get(index)).hint.setVisibility(8);
		}
		this.restored = false;
		List selectionList = this.selections;
		if (selectionList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("selections");
			throw null;
		}
		// Finds the index in selections whose id equals the default product, or -1 when none does,
		// which later falls back to 0. With no valid preference and a year product present,
		// selections [month, year, lifetime] give index 1.
		int i = 0;
		Iterator it2 = selectionList.iterator();
		while (true) {
			if (!it2.hasNext()) {
				i = -1;
				break;
			}
			String productId = ((ProductInfo) it2.next()).productId;
			// The configured default product, else the year product, else the first one.
			List catalog = ProductCatalog.loadProducts();
			String defaultId = ProductCatalog.getPrefString("key_premium_page_default_product_v2");
			String yearId = ProductCatalog.yearProduct().productId;
			if (ProductCatalog.findProductById(defaultId, catalog) == null) {
				if (ProductCatalog.findProductById(yearId, catalog) != null) {
					defaultId = yearId;
				} else {
					defaultId = ((ProductInfo) catalog.get(0)).productId;
				}
			}
			if (Intrinsics.areEqual(productId, defaultId)) {
				break;
			}
			i++;
		}
		Integer foundIndex = i;
		if (i < 0) {
			foundIndex = null;
		}
		int defaultIndex = foundIndex != null ? foundIndex : 0;
		// An active entitlement overrides that choice with the first product matching the active
		// plan type, so an active MONTH plan over [month, year, lifetime] gives 0. With no match,
		// the earlier index is kept.
		PremiumStatus premiumStatus = PremiumRepository.currentStatus();
		if (premiumStatus.state == PremiumEntitlementState.ACTIVE) {
			int matchIdx = -1;
			PremiumPlanType activePlan = premiumStatus.planType;
			List list = this.selections;
			if (list == null) {
				Intrinsics.throwUninitializedPropertyAccessException("selections");
				throw null;
			}
			int j = 0;
			Iterator it3 = list.iterator();
			while (true) {
				if (!it3.hasNext()) {
					break;
				}
				ProductInfo info = (ProductInfo) it3.next();
				boolean matched = false;
				switch (activePlan) {
					case WEEK: {
						matched = FileUtils.isWeekPlan(info.productId);
						break;
					}
					case MONTH: {
						matched = FileUtils.isMonthPlan(info.productId);
						break;
					}
					case YEAR: {
						matched = FileUtils.isYearPlan(info.productId);
						break;
					}
					case LIFETIME: {
						matched = FileUtils.isLifetimePlan(info.productId);
						break;
					}
				}
				if (matched) {
					matchIdx = j;
					break;
				}
				j++;
			}
			Integer idx = matchIdx;
			if (matchIdx < 0) {
				idx = null;
			}
			if (idx != null) {
				defaultIndex = idx;
			}
		}
		this.selectedIndex = defaultIndex;
		// All plans are still null here, so selectSlot leaves both price hints hidden.
		selectSlot(defaultIndex);
		TextView textView2 = this.subscribeBtn;
		if (textView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
			throw null;
		}
		// Subscribe stays disabled with a placeholder label while product details are pending.
		textView2.setEnabled(false);
		TextView textView3 = this.subscribeBtn;
		if (textView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
			throw null;
		}
		textView3.setText(R.string.adk);
		// The callback receives the session number current when this request starts.
		int session = this.openCount + 1;
		this.openCount = session;
		SubscriptionManager manager = SubscriptionManager.getInstance();
		ProductSelectionCallback callback = new ProductSelectionCallback(this, session);
		manager.getClass();
		java.util.List selection = ProductCatalog.loadProducts();
		java.util.List snapshot = new ArrayList(selection);
		// A cache hit needs equal product lists and an age from 0 to 900000 ms. For example, data
		// cached at 100000 and read at 700000 has age 600000, so it is posted to the callback and
		// no query runs.
		Settings2 cache = manager.stateCache;
		if (cache != null) {
			long now = SystemClock.elapsedRealtime();
			// Reuse cached product details for the same products for up to 15 minutes.
			if (((List) cache.products).equals(snapshot)) {
				long age = now - cache.timestamp;
				if (age >= 0 && age <= 900000) {
					AppExecutors.post(new TaskRunnable5(3, callback, cache));
					return;
				}
			}
		}
		// A rejected cache is dropped only if stateCache still refers to the object read above.
		if (cache == manager.stateCache) {
			manager.stateCache = null;
		}
		java.util.List selection2 = ProductCatalog.loadProducts();
		ArrayList products2 = new ArrayList(selection2);
		HashMap results = new HashMap();
		// Both queries share one Settings task, one results map and a counter starting at 2, one
		// count per query kind.
		AtomicInteger inflight = new AtomicInteger(2);
		Settings settings = new Settings(manager, results, inflight, products2, callback);
		Limiter subsLimiter = manager.primaryLimiter;
		long subsToken = subsLimiter.schedule(settings);
		// A nonzero token from a limiter leads to a TimeoutTask posted 15000 ms later, tagged with
		// that query kind.
		if (subsToken != 0) {
			AppExecutors.postDelayed(new TimeoutTask(subsLimiter, subsToken, "subs_failed_timeout"), 15000);
			manager.primaryLimiter.cancel(subsToken);
		}
		Limiter inappLimiter = manager.secondaryLimiter;
		long inappToken = inappLimiter.schedule(settings);
		if (inappToken != 0) {
			AppExecutors.postDelayed(new TimeoutTask(inappLimiter, inappToken, "inapp_failed_timeout"), 15000);
			manager.secondaryLimiter.cancel(inappToken);
		}
	}

	@Override
	public void onClick(View view) {
		// A null view yields a null id that fails every id test, so nothing is dispatched and no
		// slot matches.
		Integer viewId = view != null ? view.getId() : null;
		if (viewId == null || viewId.intValue() != R.id.pro_btn_subscribe) {
			if (viewId == null || viewId.intValue() != R.id.pro_subscribe_privacy) {
				if (viewId == null || viewId.intValue() != R.id.pro_subscribe_terms) {
					if (viewId == null || viewId.intValue() != R.id.pro_subscribe_restore) {
						if (viewId != null && viewId.intValue() == R.id.pro_page_close) {
							ComponentActivity activity = getActivity();
							if (activity != null) {
								activity.onBackPressed();
							}
						}
					} else {
						FragmentActivity activity2 = getActivity();
						// Restore runs only when the host is AceSubscriptionActivity; on any other
						// host the tap does nothing.
						AceSubscriptionActivity modernActivity = activity2 instanceof AceSubscriptionActivity ? (AceSubscriptionActivity) activity2 : null;
						if (modernActivity != null) {
							modernActivity.restorePurchases();
						}
					}
				} else {
					// Terms and privacy open outside the app through an ACTION_VIEW intent.
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/terms-of-use"));
					startActivity(intent);
				}
			} else {
				Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/privacy-policy"));
				startActivity(intent2);
			}
		} else {
			// The subscribe button calls PurchaseHook.run twice and then finishes the host
			// activity.
			SubscriptionManager.getInstance().getClass();
			PurchaseHook.run();
			SubscriptionManager.getInstance().getClass();
			PurchaseHook.run();
			Activity activity3 = getActivity();
			if (activity3 != null) {
				activity3.finish();
			}
		}
		// Button ids differ from slot ids, so only taps on a slot root reach selectSlot, with k as
		// that slot's index.
		List slotList = this.slots;
		if (slotList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("slots");
			throw null;
		}
		int k = 0;
		Iterator it = slotList.iterator();
		while (true) {
			if (!it.hasNext()) {
				k = -1;
				break;
			}
			PremiumSlot slot = (PremiumSlot) it.next();
			if (view != null && slot.root.getId() == view.getId()) {
				break;
			}
			k++;
		}
		if (k >= 0) {
			selectSlot(k);
		}
	}

	@Override
	public final void onSetup() {
	}

	@Override
	public final void onDestroyView() {
		// The counter is bumped before teardown so that earlier callbacks hold an outdated session
		// number.
		this.openCount++;
		super.onDestroyView();
	}

	/**
	 * The index must be 0..2, or plans.get throws IndexOutOfBoundsException. Only the matching
	 * slot gets the selected icon and background, the others lose their background, and then the
	 * price text is refreshed for the stored offer.
	 */
	public final void selectSlot(int index) {
		this.selectedIndex = index;
		List slotList = this.slots;
		if (slotList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("slots");
			throw null;
		}
		int i = 0;
		for (Iterator it = slotList.iterator(); it.hasNext(); i++) {
			PremiumSlot slot = (PremiumSlot) it.next();
			boolean selected = i == index;
			slot.root.setSelected(selected);
			slot.icon.setImageResource(selected ? R.drawable.a12 : R.drawable.a13);
			View view = slot.root;
			if (selected) {
				view.setBackgroundResource(R.drawable.a0w);
			} else {
				view.setBackground(null);
			}
		}
		this.selectedPlan = (MarkerInterface) this.plans.get(index);
		refreshPriceText();
	}

	/**
	 * The price hint shows only for a SubscriptionDetails offer with a parsed price above zero;
	 * year products use a format taking an extra first argument. The renew hint depends only on
	 * the offer type. Hidden hints use 4 (INVISIBLE) and keep their layout space.
	 */
	public final void refreshPriceText() {
		MarkerInterface marker = this.selectedPlan;
		SubscriptionDetails plan = marker instanceof SubscriptionDetails ? (SubscriptionDetails) marker : null;
		String priceText = null;
		boolean itemPriceArgPresent = false;
		int itemPrice = StorageUtils.parseNumberBetweenPD(null);
		TextView textView = this.priceHint;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("priceHint");
			throw null;
		}
		textView.setVisibility(plan == null || itemPrice <= 0 ? 4 : 0);
		if (plan != null && itemPrice > 0) {
			TextView textView2 = this.priceHint;
			if (textView2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("priceHint");
				throw null;
			}
			List selections = this.selections;
			if (selections == null) {
				Intrinsics.throwUninitializedPropertyAccessException("selections");
				throw null;
			}
			String selectedId = ((ProductInfo) selections.get(this.selectedIndex)).productId;
			if (FileUtils.isYearPlan(selectedId)) {
				itemPriceArgPresent = true;
			}
			if (!itemPriceArgPresent) {
				priceText = getString(R.string.acq, Integer.valueOf(itemPrice));
			} else {
				priceText = getString(R.string.ad5, null, Integer.valueOf(itemPrice));
			}
			textView2.setText(priceText);
		}
		TextView textView3 = this.priceHintRenew;
		if (textView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("priceHintRenew");
			throw null;
		}
		textView3.setVisibility(plan == null ? 4 : 0);
		// Returning early keeps the default label from replacing the restored label.
		if (this.restored) {
			TextView textView4 = this.subscribeBtn;
			if (textView4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
				throw null;
			}
			textView4.setText(R.string.wu);
			return;
		}
		TextView textView5 = this.subscribeBtn;
		if (textView5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
			throw null;
		}
		textView5.setText(getString(R.string.a_));
	}

	/**
	 * GONE (8) removes the slot from layout, unlike the INVISIBLE used for hints, and disabling it
	 * blocks taps.
	 */
	public static void hideSlot(PremiumSlot slotWidgets) {
		View view = slotWidgets.root;
		view.setEnabled(false);
		view.setVisibility(8);
	}

	/**
	 * Logs only when the host is AceSubscriptionActivity; a null fromSource throws
	 * NullPointerException.
	 */
	public final void trackPlacement(String action) {
		FragmentActivity activity = getActivity();
		AceSubscriptionActivity modernActivity = activity instanceof AceSubscriptionActivity ? (AceSubscriptionActivity) activity : null;
		if (modernActivity != null) {
			String fromSource = modernActivity.fromSource;
			fromSource.getClass();
			AnalyticsTracker.logEvent(fromSource, action);
		}
	}
}
