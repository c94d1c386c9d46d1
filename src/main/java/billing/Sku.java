package billing;

public interface Sku {
    String getSkuId();

    boolean isSubscription();

    final class SkuDefaults {
        /**
         * Always returns false, whatever sku is given.
         */
        public static boolean isPurchased(Sku sku) {
            return false;
        }
    }
}
