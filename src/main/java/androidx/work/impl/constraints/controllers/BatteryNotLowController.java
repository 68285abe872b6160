/*
 * Decides whether a work item needs one device condition and whether the tracker's current reading
 * blocks it. $r8$classId picks the condition: 0 battery not low, 1 charging, 2 and 3 network
 * requirements, and anything else storage not low. hasConstraint reads the matching field of
 * workSpec.constraints. isConstrained(Object) casts the tracker value to Boolean or NetworkState
 * by id and forwards it to the typed overload, whose true result means the condition is currently
 * unmet.
 */
package androidx.work.impl.constraints.controllers;

import android.os.Build;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import kotlin.TuplesKt;

public final class BatteryNotLowController extends ConstraintController {
    public final int $r8$classId;

    /**
     * Fixes the id at 0, the battery-not-low check.
     */
    public BatteryNotLowController(BatteryNotLowTracker batteryNotLowTracker) {
        super(batteryNotLowTracker);
        this.$r8$classId = 0;
        TuplesKt.checkNotNullParameter("tracker", batteryNotLowTracker);
    }

    /**
     * The caller's id chooses the check. Any value outside 0 to 3 falls to the storage-not-low
     * branch.
     */
    public BatteryNotLowController(ConstraintTracker constraintTracker, int i) {
        super(constraintTracker);
        this.$r8$classId = i;
        TuplesKt.checkNotNullParameter("tracker", constraintTracker);
    }

    @Override // androidx.work.impl.constraints.controllers.ConstraintController
    public final boolean hasConstraint(WorkSpec workSpec) {
        switch (this.$r8$classId) {
            case 0:
                TuplesKt.checkNotNullParameter("workSpec", workSpec);
                return workSpec.constraints.requiresBatteryNotLow;
            case 1:
                TuplesKt.checkNotNullParameter("workSpec", workSpec);
                return workSpec.constraints.requiresCharging;
            case 2:
                TuplesKt.checkNotNullParameter("workSpec", workSpec);
                // Matches only a requiredNetworkType of exactly 2.
                return workSpec.constraints.requiredNetworkType == 2;
            case 3:
                TuplesKt.checkNotNullParameter("workSpec", workSpec);
                int requiredNetworkType = workSpec.constraints.requiredNetworkType;
                // Type 6 counts only on API 30 and up. Below that, only type 3 matches.
                return requiredNetworkType == 3 || (Build.VERSION.SDK_INT >= 30 && requiredNetworkType == 6);
            default:
                TuplesKt.checkNotNullParameter("workSpec", workSpec);
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override // androidx.work.impl.constraints.controllers.ConstraintController
    public final boolean isConstrained(Object obj) {
        // Ids 0, 1 and the default expect a Boolean, while ids 2 and 3 expect a NetworkState. A
        // value of the other type throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return isConstrained(((Boolean) obj).booleanValue());
            case 1:
                return isConstrained(((Boolean) obj).booleanValue());
            case 2:
                return isConstrained((NetworkState) obj);
            case 3:
                return isConstrained((NetworkState) obj);
            default:
                return isConstrained(((Boolean) obj).booleanValue());
        }
    }

    public final boolean isConstrained(NetworkState networkState) {
        switch (this.$r8$classId) {
            case 2:
                TuplesKt.checkNotNullParameter("value", networkState);
                // Before API 26 only connectivity matters. From 26 on the network must also be
                // validated, so connected but unvalidated counts as constrained.
                if (Build.VERSION.SDK_INT < 26 ? !networkState.isConnected : !networkState.isConnected || !networkState.isValidated) {
                    return true;
                }
                return false;
            default:
                // Reached by id 3. It is constrained when disconnected or metered, so a connected
                // metered network still blocks.
                TuplesKt.checkNotNullParameter("value", networkState);
                if (!networkState.isConnected || networkState.isMetered) {
                    return true;
                }
                return false;
        }
    }

    public final boolean isConstrained(boolean z) {
        // Every id inverts the reading. For id 0, a tracker value of false yields true, and the
        // work is held back.
        switch (this.$r8$classId) {
            case 0:
                return !z;
            case 1:
                return !z;
            default:
                return !z;
        }
    }
}
