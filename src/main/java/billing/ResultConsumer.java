package billing;

import com.android.billingclient.api.d_2;

public final class ResultConsumer implements q.a_2 {
    public final ResultHandler handler;
    public final ResultSupplier supplier;

    public ResultConsumer(ResultHandler handler, ResultSupplier supplier) {
        this.handler = handler;
        this.supplier = supplier;
    }

    @Override
    public final void accept(Object purchaseResult) {
        ResultHandler handler = this.handler;
        ResultSupplier supplier = this.supplier;
        // The supplier is queried at accept time; a result that is not a d_2 throws
        // ClassCastException.
        handler.onResult((d_2) purchaseResult, supplier.get());
    }
}
