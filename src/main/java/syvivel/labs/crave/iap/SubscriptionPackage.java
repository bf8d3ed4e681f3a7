/*
 * One subscription offer: a package key and store SKU set at construction, plus months, price and
 * display fields filled in later. The presenter uses the SKU to fetch the price, then sets the
 * labels and badge.
 */
package syvivel.labs.crave.iap;

public class SubscriptionPackage {

    private String sku;
    private String label;
    private String shortLabel;
    private String packageKey;
    /**
     * Zero until setMonths is called; the presenter divides prices by it.
     */
    private int months;
    /**
     * Null until the presenter finds store details for the SKU.
     */
    private PriceInfo priceInfo;
    /**
     * Set by the presenter to 1 for the fewest months, 9 for the most and 0 for the rest.
     */
    private int badge;

    public SubscriptionPackage(String packageKey, String sku) {
        this.sku = sku;
        this.packageKey = packageKey;
    }

    public String getSku() {
        return sku;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getPackageKey() {
        return packageKey;
    }
}
