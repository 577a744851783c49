/*
 * Watchdog task that, when run, cancels a still-pending future with interruption, logs a warning
 * and then runs the optional timeout action.
 */
package billing;

import android.util.Log;

import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {

    public final Future future;
    public final Runnable timeoutAction;

    public TimeoutRunnable(Future future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        // A finished or already cancelled future is left alone, so a late run does nothing.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            Log.w("BillingClient", "Async task is taking too long, cancel it!");
            if (timeoutAction != null) timeoutAction.run();
        }
    }

}
