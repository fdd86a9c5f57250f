package app.core;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three product slots of the premium page and the offers set for them. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogTest {

    private static String describe(Object product) {
        ProductInfo info = (ProductInfo) product;
        return info.productId + "/" + info.basePlan + "/" + info.offerId;
    }

    @Test
    public void defaultSlotsAndConfiguredOffer() {
        PrefsManager.instance = null;
        List slots = ProductCatalog.loadProducts();
        assertEquals("ex_vip_month_20260908/month/", describe(slots.get(0)));
        assertEquals("ex_vip_year_20260908/year/year-free-3d", describe(slots.get(1)));
        assertEquals("ex_vip_lifetime_20260908//", describe(slots.get(2)));

        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putString("key_premium_page_product_2_v2", "ex_vip_month_20260908");
        prefs.putString("key_premium_page_offer_2_v2", "month-winback-p40");
        prefs.putString("key_premium_page_product_3_v2", "no_such_product");
        prefs.putString("key_premium_page_offer_3_v2", "x");
        slots = ProductCatalog.loadProducts();
        assertEquals("ex_vip_month_20260908/month/month-winback-p40", describe(slots.get(1)));
        assertEquals("ex_vip_lifetime_20260908//", describe(slots.get(2)));
    }
}
