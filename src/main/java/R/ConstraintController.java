/*
 * Abstract test of one constraint type for a WorkSpec, typed by the tracker's state T: subclasses
 * say whether the WorkSpec carries the constraint and whether a given state leaves it unmet.
 */
package R;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the constraint controllers: tells, for a WorkSpec, whether its constraint is unmet under
 * the tracker's current state.
 */
public abstract class ConstraintController<T> {
    final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /** Whether the WorkSpec has this controller's constraint. */
    abstract boolean hasConstraint(WorkSpec workSpec);

    /** Whether the constraint is unmet in the given state. */
    abstract boolean isConstrained(T state);

    /**
     * Short-circuits, so the tracker state is read only when the WorkSpec has the constraint.
     */
    public boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return hasConstraint(workSpec) && isConstrained(tracker.getState());
    }
}
