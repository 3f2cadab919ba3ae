/*
 * Holds the details of a failed billing call and formats them into one analytics label.
 * buildReport joins a fixed prefix, then labels read from string resources followed by the product
 * id list, the app id and the error message. The parts are separated by the platform line
 * separator.
 */
package simply.learn.logic.billing;

import android.content.Context;

import java.util.List;

import simply.learn.english.R;

@SuppressWarnings({"unused", "WeakerAccess", "ClassCanBeRecord"})
public class BillingErrorReport {

    private final String reportPrefix = "Billing Error Report: ";
    private List<String> productIds;
    private String appId;
    private int errorCode;
    private String errorMessage;
    private Context context;

    public BillingErrorReport(Context context, List<String> productIds, String appId, int errorCode, String errorMessage) {
        this.productIds = productIds;
        this.appId = appId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.context = context;
    }

    // The product ids appear through the list's toString, such as [a, b].
    public String buildReport() {
        return reportPrefix
                + context.getResources().getString(R.string.all_product_id)
                + this.productIds
                + System.getProperty("line.separator")
                + context.getResources().getString(R.string.app_id)
                + this.appId
                + System.getProperty("line.separator")
                + context.getResources().getString(R.string.error_message)
                + this.errorMessage;
    }
}
