/*
 * Builds the purchase page's product lineup from preference strings held by PrefsManager. Each
 * product's id and base plan come from a pair of keys and fall back to a built-in default unless
 * both values are non-empty; four such products form a lookup pool. Three page slots default to
 * the month, year and lifetime products. A product-key and offer-key pair can redirect each slot
 * to another pool product with a given offer id. A static block also checks two offer tables for
 * duplicate keys.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ProductCatalog {
    public static final int FREE_TIER = 0;

    // 取消挽留与回流折扣的 offer 映射：只校验重复键，构建结果不保存。
    static {
        buildOffers:
        {
            // Every key and value must be non-null; requireNonNull throws otherwise, and the class
            // then fails to initialise.
            Map.Entry[] discountEntries = {
                    new AbstractMap.SimpleEntry<>("", ""),
                    new AbstractMap.SimpleEntry<>("month", "month-cancel-p30"),
                    new AbstractMap.SimpleEntry<>("year", "year-cancel-p25"),
                    new AbstractMap.SimpleEntry<>("lifetime", "lifetime-cancel-p15")};
            HashMap discountOffers = new HashMap<>(4);
            for (Map.Entry entry : discountEntries) {
                Object key = entry.getKey();
                Objects.requireNonNull(key);
                Object value = entry.getValue();
                Objects.requireNonNull(value);
                // put returns the previous value, so a non-null return means the key appeared
                // earlier in the array.
                if (discountOffers.put(key, value) != null) {
                    ErrorLogger.fail(StringHelper.concat(key, "duplicate key: "));
                    // Leaving the labelled block also skips building the winback table.
                    break buildOffers;
                }
            }
            Collections.unmodifiableMap(discountOffers);

            Map.Entry[] winbackEntries = {
                    new AbstractMap.SimpleEntry<>("", ""),
                    new AbstractMap.SimpleEntry<>("month", "month-winback-p40"),
                    new AbstractMap.SimpleEntry<>("year", "year-winback-p35")};
            HashMap winbackOffers = new HashMap<>(3);
            for (Map.Entry entry : winbackEntries) {
                Object key = entry.getKey();
                Objects.requireNonNull(key);
                Object value = entry.getValue();
                Objects.requireNonNull(value);
                if (winbackOffers.put(key, value) != null) {
                    ErrorLogger.fail(StringHelper.concat(key, "duplicate key: "));
                    break buildOffers;
                }
            }
            Collections.unmodifiableMap(winbackOffers);
        }
    }

    public static List loadProducts() {
        // This first product never fills a default slot; it only joins the lookup pool.
        ProductInfo adTokenProduct = readProduct("key_premium_id_week_v2", "key_premium_base_plan_week_v2", new ProductInfo("", "", ""));
        ProductInfo monthProduct = readProduct("key_premium_id_month_v2", "key_premium_base_plan_month_v2", new ProductInfo("ex_vip_month_20260908", "month", ""));
        ProductInfo yearProduct = yearProduct();
        // 买断没有 base plan，basePlanId 恒为 ""。
        String lifetimeId = getPrefString("key_premium_id_lifetime_v2");
        // A missing or blank stored id falls back to the built-in lifetime id.
        String lifetimeIdResolved = lifetimeId != null && !lifetimeId.isEmpty() ? lifetimeId : "ex_vip_lifetime_20260908";
        ProductInfo lifetimeProduct = new ProductInfo(lifetimeIdResolved, "", "");
        ProductInfo[] products = {adTokenProduct, monthProduct, yearProduct, lifetimeProduct};
        ArrayList productList = new ArrayList<>(4);
        for (ProductInfo product : products) {
            Objects.requireNonNull(product);
            productList.add(product);
        }
        // Read-only pool of four products that applyOffer searches by id.
        List realProducts = Collections.unmodifiableList(productList);
        ProductInfo productSlot1 = applyOffer(realProducts, new ProductInfo(monthProduct.productId, monthProduct.basePlan, ""), "key_premium_page_product_1_v2", "key_premium_page_offer_1_v2");
        // Unlike the other two slots, the year slot carries a default offer id.
        ProductInfo productSlot2 = applyOffer(realProducts, new ProductInfo(yearProduct.productId, yearProduct.basePlan, "year-free-3d"), "key_premium_page_product_2_v2", "key_premium_page_offer_2_v2");
        ProductInfo productSlot3 = applyOffer(realProducts, new ProductInfo(lifetimeProduct.productId, "", ""), "key_premium_page_product_3_v2", "key_premium_page_offer_3_v2");
        ProductInfo[] slots = {productSlot1, productSlot2, productSlot3};
        ArrayList slotList = new ArrayList<>(3);
        for (ProductInfo slot : slots) {
            Objects.requireNonNull(slot);
            slotList.add(slot);
        }
        return Collections.unmodifiableList(slotList);
    }

    public static ProductInfo yearProduct() {
        return readProduct("key_premium_id_year_v2", "key_premium_base_plan_year_v2", new ProductInfo("ex_vip_year_20260908", "year", ""));
    }

    /**
     * Never returns null: a missing key gives an empty string and a stored value is trimmed, so a
     * whitespace-only value also counts as empty.
     */
    public static String getPrefString(String key) {
        String value = PrefsManager.getInstance().prefs.getString(key, null);
        return value == null ? "" : value.trim();
    }

    public static ProductInfo applyOffer(List products, ProductInfo product, String productKey, String offerKey) {
        PrefsManager prefs = PrefsManager.getInstance();
        // Both keys must exist, even if blank; otherwise the slot keeps its default.
        if (!prefs.prefs.contains(productKey) || !prefs.prefs.contains(offerKey)) return product;
        String matchKey = getPrefString(productKey);
        String offerId = getPrefString(offerKey);
        ProductInfo base = findProductById(matchKey, products);
        // Example: if the product key stores the year product's id and the offer key stores x, the
        // slot becomes that product's id and base plan with offer x. An id not found in the pool
        // leaves the default slot unchanged.
        return base != null ? new ProductInfo(base.productId, base.basePlan, offerId) : product;
    }

    public static ProductInfo findProductById(String productId, List products) {
        // Linear scan that returns the first exact id match, or null when nothing matches.
        for (Object obj : products) {
            ProductInfo p = (ProductInfo) obj;
            if (p.productId.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    public static ProductInfo readProduct(String msgKey, String basePlanKey, ProductInfo defaultValue) {
        String msg = getPrefString(msgKey);
        String basePlan = getPrefString(basePlanKey);
        // Both values must be non-empty after trimming, and a product read this way always starts
        // with an empty offer id.
        return msg == null || msg.isEmpty() || basePlan == null || basePlan.isEmpty() ? defaultValue : new ProductInfo(msg, basePlan, "");
    }
}
