/*
 * Decides whether work that needs a connected network must wait. hasConstraint picks out work
 * specs whose required network type is CONNECTED. isConstrained reports true while the
 * network-state tracker's latest state fails the test in isNetworkUnsatisfied.
 */
package R;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public class NetworkConnectedController
    extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        // A fresh Trackers is built from the context and task executor, and only its network-state
        // tracker is passed to the ConstraintController base.
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        return isNetworkUnsatisfied(state);
    }

    boolean isNetworkUnsatisfied(NetworkState state) {
        // From API 26, the network must be connected and validated; below that, connected alone decides.
        if (Build.VERSION.SDK_INT >= 26) {
            return !state.isConnected() || !state.isValidated();
        } else {
            return !state.isConnected();
        }
    }
}
