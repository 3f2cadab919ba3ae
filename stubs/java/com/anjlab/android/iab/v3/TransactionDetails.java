// Stand-in for anjlab in-app billing's TransactionDetails (com.anjlab.android.iab.v3.TransactionDetails):
// the app only receives it in onProductPurchased, which this unpaid store never calls.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
