/*
 * Wraps the anjlab BillingProcessor to check ownership, look up prices and start purchases of
 * Google Play products. Each constructor builds and initializes a new processor and stores it in
 * one static field, so every helper works through the one created last. Prices go into a static
 * map shared by all instances, filled one product at a time or in bulk. When billing is ready,
 * owned purchases are reloaded before onInitialized runs. A purchase of the helper's own product
 * calls isPurchaseSuccess and then releases the shared processor.
 */
package com.zenveza.gmanrainy.emuithemestore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The hook methods onInitialized, isPurchaseSuccess and isAlreadyPurchased do nothing here; a
 * subclass overrides them to react to billing events.
 */
public class BillingHelper extends Activity implements BillingProcessor.IBillingHandler {
    private final String TAG = "BillingHelper";

    // Google Play licensing public key of the app
    private static final String base64key = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    private final Context context;
    /**
     * Product used by the no-argument checkPurchase, getPrice and purchase; null when built with
     * the one-argument constructor.
     */
    private final String productId;

    /**
     * Price text keyed by product id, shared by all helpers; entries are never removed, so a
     * cached price is reused for the life of the process.
     */
    private final static HashMap<String, String> pricesHashMap = new HashMap<>();
    /**
     * Replaced by every constructor call, so creating a new helper moves all existing helpers onto
     * the new processor.
     */
    public static BillingProcessor billingProcessor;

    public BillingHelper(Context context) {
        this.context = context;
        this.productId = null;
        billingProcessor = new BillingProcessor(context, base64key, this);
        billingProcessor.initialize();
    }

    public BillingHelper(Context context, String productId) {
        this.context = context;
        this.productId = productId;
        billingProcessor = new BillingProcessor(context, base64key, this);
        billingProcessor.initialize();
    }

    public void onInitialized(BillingHelper billingHelper) {
    }

    public void isPurchaseSuccess() {
    }

    public void isAlreadyPurchased() {
    }

    public boolean checkPurchase() {
        Log.d(TAG, "checkPurchase: " + productId);
        return billingProcessor.isPurchased(productId);
    }

    /**
     * Checks the cache first, then the store listing. A listing's price text is cached, so the
     * next call for the same id skips the lookup. Returns null when neither has the product.
     */
    public String getPrice() {
        Log.d(TAG, "getPrice: " + productId);
        String price = getPriceFromCache(productId);
        if (price == null) {
            SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(productId);
            if (skuDetails != null) {
                price = skuDetails.priceText;
                addPriceToCache(productId, price);
            }
        }
        return price;
    }

    /**
     * Casts context to Activity to open the purchase flow, so the helper must be built with an
     * Activity context. A product already owned goes to isAlreadyPurchased instead. Returns this
     * for chaining.
     */
    public BillingHelper purchase() {
        if (billingProcessor.isPurchased(productId)) {
            isAlreadyPurchased();
        } else billingProcessor.purchase((Activity) context, productId);
        return this;
    }

    public boolean checkPurchase(String productId) {
        Log.d(TAG, "checkPurchase: " + productId);
        return billingProcessor.isPurchased(productId);
    }

    public String getPrice(String productId) {
        Log.d(TAG, "getPrice: " + productId);
        String price = getPriceFromCache(productId);
        if (price == null) {
            SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(productId);
            if (skuDetails != null) {
                price = skuDetails.priceText;
                addPriceToCache(productId, price);
            }
        }

        return price;
    }

    public List<String> getListOfPurchases() {
        return billingProcessor.listOwnedProducts();
    }

    /**
     * Fetches listings for all given ids in one call and caches each returned price, skipping null
     * entries; a null result caches nothing. The id list must not be null, since its size is
     * logged first.
     */
    public void loadPrices(ArrayList<String> productIDs) {
        Log.d(TAG, "Load prices");
        Log.d(TAG, productIDs.size() + "");
        List<SkuDetails> skuDetailsList = billingProcessor.getPurchaseListingDetails(productIDs);
        if (skuDetailsList != null) {
            Log.d(TAG, "skuDetailsList != null");
            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails != null) {
                    Log.d(TAG, skuDetails.productId + " = " + skuDetails.priceText);
                    addPriceToCache(skuDetails.productId, skuDetails.priceText);
                }
            }
        }
    }

    @Override
    public void onProductPurchased(@NotNull String productId, TransactionDetails details) {
        Log.d(TAG, "onProductPurchased");
        // Purchases of any other product id are ignored.
        if(productId.equals(this.productId)) {
            isPurchaseSuccess();
            // Releases the static processor that every helper shares, not just this instance's.
            dispose();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        if (error != null) error.printStackTrace();
    }

    @Override
    public void onBillingInitialized() {
        Log.d(TAG, "onBillingInitialized");
        billingProcessor.loadOwnedPurchasesFromGoogle();
        onInitialized(this);
    }

    /**
     * Static, so it releases whichever processor was created last; when no helper has been created
     * yet the field is null and the call does nothing.
     */
    public static void dispose() {
        if (billingProcessor != null) billingProcessor.release();
    }

    private String getPriceFromCache(String productID) {
        return pricesHashMap.get(productID);
    }

    private void addPriceToCache(String productID, String price) {
        pricesHashMap.put(productID, price);
    }
}
