/*
 * Describes a product by id and subscription flag; the nested enum gives the one in-app product,
 * with a fixed id and no subscription.
 */
package billing;

public interface Sku {
    /** The app's one in-app product. */
    Sku PREMIUM_UNLOCK = Product.PREMIUM_UNLOCK;

    String getSkuId();

    boolean isSubscription();

    final class SkuDefaults {
        public static boolean isPurchased(Sku sku) {
            return false;
        }
    }

    enum Product implements Sku {
        PREMIUM_UNLOCK;

        @Override
        public String getSkuId() {
            return "premium_unlock";
        }

        @Override
        public boolean isSubscription() {
            return false;
        }
    }
}
