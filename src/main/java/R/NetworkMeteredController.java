/*
 * Decides whether work that needs a metered network must wait. hasConstraint picks out work specs
 * whose required network type is METERED. isConstrained reports true while the network-state
 * tracker's latest state fails isNetworkUnsatisfied. The tracker comes from a new Trackers
 * instance, as in the connected controller.
 */
package R;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

public class NetworkMeteredController
    extends ConstraintController<NetworkState> {

    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        return isNetworkUnsatisfied(state);
    }

    boolean isNetworkUnsatisfied(NetworkState state) {
        // Below API 26 the metered flag is never read, so a METERED requirement falls back to a
        // plain connectivity check, and a debug line is logged on every evaluation.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API"
                    + " 26, only checking for connected state.");
            return !state.isConnected();
        }

        // From API 26, the constraint is met only when the network is both connected and metered.
        return !state.isConnected() || !state.isMetered();
    }
}
