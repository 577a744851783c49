package billing;

import com.android.billingclient.api.BillingResult;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ResultConsumer implements Consumer {
    public final ResultHandler handler;
    public final Supplier supplier;

    public ResultConsumer(ResultHandler handler, Supplier supplier) {
        this.handler = handler;
        this.supplier = supplier;
    }

    @Override
    public final void accept(Object purchaseResult) {
        // The supplier is queried at accept time; a result that is not a BillingResult throws
        // ClassCastException.
        handler.onResult((BillingResult) purchaseResult, supplier.get());
    }
}
