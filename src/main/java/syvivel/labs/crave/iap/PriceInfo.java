/*
 * Holds store details for one product, with the price split into a formatted string, a numeric
 * amount and a currency code. The currency symbol is worked out from the code on first request and
 * then cached.
 */
package syvivel.labs.crave.iap;

import android.text.TextUtils;

import java.util.Currency;

public class PriceInfo {

    private String productId;
    private String title;
    private String description;
    private Price price;

    public PriceInfo(String productId, String title,
            String description, String formattedPrice, String currencyCode, double amount) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        // Of these fields, the presenter reads only the Price, dividing its amount by a package's
        // months.
        this.price = new Price(formattedPrice, currencyCode, amount);
    }

    public Price getPrice() {
        return price;
    }

    public static class Price {

        private String formattedPrice;
        private double amount;
        private String currencyCode;
        private String currencySymbol;

        public Price(String formattedPrice, String currencyCode, double amount) {
            this.formattedPrice = formattedPrice;
            this.currencyCode = currencyCode;
            this.amount = amount;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public double getAmount() {
            return amount;
        }

        public String getCurrencySymbol() {
            // A cached value, including an empty one, is returned without looking up the currency
            // again.
            if (this.currencySymbol != null) {
                return this.currencySymbol;
            }

            if (TextUtils.isEmpty(this.currencyCode)) {
                this.currencySymbol = "";
                return this.currencySymbol;
            } else {
                try {
                    // Currency.getInstance rejects codes that are not ISO 4217, so an unknown code
                    // caches an empty symbol. getSymbol depends on the default locale, so "USD"
                    // may give "$" or "US$".
                    Currency cur = Currency.getInstance(this.currencyCode);
                    this.currencySymbol = cur.getSymbol();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.currencySymbol = "";
                }
                return this.currencySymbol;
            }
        }
    }
}
