/*
 * Applies freshly loaded product details to a PremiumFragment's plan slots. Each configured
 * selection is resolved against the details map by product id, each slot's hint is hidden, and the
 * per-slot plan and issue lists are overwritten. Issues that newly appear for a slot are reported
 * through trackPlacement. The fragment's plans, issues and slots lists are indexed in step with
 * selections, so each must hold at least as many entries. Afterwards a slot is selected, or, when
 * no plan entry is non-null, every slot is deselected and the unavailability is tracked.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.vallenix.fileexplorer.billing.PremiumProductIssue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductSelectionCallback implements ProductDetailsListener {
    public final PremiumFragment fragment;
    /**
     * Compared against the fragment's openCount so that a reply from an earlier opening is
     * ignored.
     */
    public final int requestKey;

    public ProductSelectionCallback(PremiumFragment fragment, int requestKey) {
        this.fragment = fragment;
        this.requestKey = requestKey;
    }

    @Override
    public final void onProductDetails(Map map) {
        PremiumFragment localFragment = this.fragment;
        // Nothing happens if the fragment is detached or has been reopened since this request was
        // made.
        if (localFragment.isAdded() && this.requestKey == localFragment.openCount) {
            // Throws NullPointerException for a null map.
            map.getClass();
            ArrayList arrayList = localFragment.plans;
            ArrayList arrayList2 = localFragment.issues;
            // Copies the issues before they are overwritten, so each slot's old issue can be
            // compared with its new one.
            List previousIssues = kotlin.collections.CollectionsKt.toList(arrayList2);
            List<ProductInfo> list = localFragment.selections;
            if (list == null) {
                // selections is a late-initialized property; reading it before assignment throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("selections");
                throw null;
            }
            Iterable iterable = list;
            ArrayList<ProductResolution> arrayList3 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                ProductInfo selection = (ProductInfo) it2.next();
                // A product id missing from the map passes null details to the resolver.
                arrayList3.add(ProductResolver.resolve(selection, (ProductDetails) map.get(selection.productId)));
            }
            int i = 0;
            for (Object obj : arrayList3) {
                int i2 = i + 1;
                // Guards the running index against int overflow, as Kotlin's indexed iteration
                // does.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ProductResolution resolution = (ProductResolution) obj;
                List<PremiumSlot> list2 = localFragment.slots;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slots");
                    throw null;
                }
                PremiumSlot slot = (PremiumSlot) list2.get(i);
                slot.hint.setVisibility(8);
                ProductInfo productInfo = resolution.product;
                MarkerInterface markerInterface = resolution.details;
                PremiumProductIssue premiumProductIssue = resolution.issue;
                // Whichever kind of details is found, the slot ends up hidden through hideSlot.
                if (ProductTypes.isInAppProduct(productInfo.productId)) {
                    if (!(markerInterface instanceof InAppDetails)) {
                        markerInterface = null;
                    }
                    InAppDetails inAppDetails = (InAppDetails) markerInterface;
                    if (inAppDetails == null) {
                        PremiumFragment.hideSlot(slot);
                    } else {
                        PremiumFragment.hideSlot(slot);
                    }
                } else {
                    if (!(markerInterface instanceof SubscriptionDetails)) {
                        markerInterface = null;
                    }
                    if (((SubscriptionDetails) markerInterface) == null) {
                        PremiumFragment.hideSlot(slot);
                    } else {
                        PremiumFragment.hideSlot(slot);
                    }
                }
                arrayList.set(i, null);
                arrayList2.set(i, premiumProductIssue);
                // An event fires only when the slot's issue changes to one of these values. For
                // example, OFFER_FALLBACK both before and now sends nothing, while a newly
                // appearing OFFER_UNAVAILABLE sends offer_fallback.
                if (premiumProductIssue == PremiumProductIssue.OFFER_FALLBACK && previousIssues.get(i) != PremiumProductIssue.OFFER_FALLBACK) {
                    localFragment.trackPlacement("offer_fallback");
                } else if (premiumProductIssue == PremiumProductIssue.BASE_PLAN_UNAVAILABLE && previousIssues.get(i) != PremiumProductIssue.BASE_PLAN_UNAVAILABLE) {
                    localFragment.trackPlacement("base_plan_fallback");
                } else if (premiumProductIssue == PremiumProductIssue.OFFER_UNAVAILABLE && previousIssues.get(i) != PremiumProductIssue.OFFER_UNAVAILABLE) {
                    localFragment.trackPlacement("offer_fallback");
                }
                i = i2;
            }
            kotlin.ranges.IntRange indices = new kotlin.ranges.IntRange(0, arrayList3.size() - 1);
            ArrayList arrayList4 = new ArrayList();
            kotlin.ranges.IntProgressionIterator it3 = (kotlin.ranges.IntProgressionIterator) indices.iterator();
            while (it3.hasNext()) {
                Object next = it3.next();
                // Keeps the indices whose plan entry is non-null; an empty result sets
                // productsUnavailable.
                if (arrayList.get(((Number) next).intValue()) != null) {
                    arrayList4.add(next);
                }
            }
            localFragment.productsUnavailable = arrayList4.isEmpty();
            if (!localFragment.productsUnavailable) {
                int currentIndex = localFragment.selectedIndex;
                Integer num = currentIndex;
                if (!arrayList4.contains(num)) {
                    num = null;
                }
                // The current selection is kept if its index is still available; otherwise the
                // first available index is used. For example, available indices [1, 2] with
                // selectedIndex 0 give newIndex 1.
                int newIndex = num == null ? ((Number) kotlin.collections.CollectionsKt.first(arrayList4)).intValue() : num.intValue();
                if (newIndex != currentIndex) {
                    // currentIndex must lie within the resolved list, or get throws
                    // IndexOutOfBoundsException.
                    PremiumProductIssue premiumProductIssue2 = arrayList3.get(currentIndex).issue;
                    // Issues already reported above as unavailability are skipped. Of the rest,
                    // OFFER_FALLBACK is tracked as offer_fallback and any other issue as
                    // product_fallback.
                    if (premiumProductIssue2 != PremiumProductIssue.BASE_PLAN_UNAVAILABLE && premiumProductIssue2 != PremiumProductIssue.OFFER_UNAVAILABLE) {
                        localFragment.trackPlacement(switch (premiumProductIssue2) {
                            case BASE_PLAN_UNAVAILABLE -> "base_plan_fallback";
                            case OFFER_FALLBACK, OFFER_UNAVAILABLE -> "offer_fallback";
                            default -> "product_fallback";
                        });
                    }
                }
                localFragment.selectSlot(newIndex);
                TextView textView = localFragment.subscribeBtn;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
                    throw null;
                }
                // The subscribe button is enabled on this path and also on the unavailable path
                // below.
                textView.setEnabled(true);
                return;
            }
            List<PremiumSlot> list3 = localFragment.slots;
            if (list3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slots");
                throw null;
            }
            Iterator<PremiumSlot> it4 = list3.iterator();
            while (it4.hasNext()) {
                PremiumSlot slot2 = it4.next();
                // With no usable product, every slot's root and icon lose their selected state,
                // and then selectedPlan is cleared.
                slot2.root.setSelected(false);
                slot2.icon.setSelected(false);
            }
            localFragment.selectedPlan = null;
            TextView textView2 = localFragment.subscribeBtn;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscribeBtn");
                throw null;
            }
            textView2.setEnabled(true);
            // Called after selectedPlan is cleared, so any read of it during the refresh sees
            // null.
            localFragment.refreshPriceText();
            localFragment.trackPlacement("products_unavailable");
        }
    }
}
