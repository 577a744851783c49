package R;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the constraint controllers: tells, for a WorkSpec, whether its constraint is unmet under
 * the tracker's current state.
 */
public abstract class c_2<T> {
    final ConstraintTracker<T> tracker;

    c_2(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /** Whether the WorkSpec has this controller's constraint. */
    abstract boolean b(WorkSpec workSpec);

    /** Whether the constraint is unmet in the given state. */
    abstract boolean c(T state);

    public boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return b(workSpec) && c(tracker.getState());
    }
}
