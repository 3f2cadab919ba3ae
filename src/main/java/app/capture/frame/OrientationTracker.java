/*
 * Turns raw device-rotation degrees into one of three orientation codes (0, 1 and 3) and passes
 * them through the screen's orientation flag. It calls notifyOrientationChange only when the code
 * differs from the last one reported. The last code is held in a static field, so all instances
 * share it and compare against each other's updates.
 */
package app.capture.frame;

import android.content.Context;
import android.view.OrientationEventListener;

import app.context.ScreenSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrientationTracker extends OrientationEventListener {
    /**
     * Starts at 0 and is written only after a change has been reported.
     */
    public static int lastOrientation;

    static {
        new Companion(null);
    }

    public abstract void notifyOrientationChange(int oldOrientation, int newOrientation);

    public OrientationTracker(Context context) {
        super(context);
    }

    // Keeps the orientation only for the combinations allowed with the screen's orientation flag, else null.
    public final Integer filterOrientation(Integer orientation, Integer orientationFlag) {
        // Returns the orientation for 0 with flag 0, or for 1 or 3 with flag 1; for example, 3
        // with flag 0 gives null, and any null input gives null.
        if ((orientation == null || orientation.intValue() != 0 || orientationFlag == null || orientationFlag.intValue() != 0) && ((orientation == null || orientation.intValue() != 3) && (orientation == null || orientation.intValue() != 1) || orientationFlag == null || orientationFlag.intValue() != 1)) {
            return null;
        }
        return orientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // Negative values, such as the unknown reading when the device lies flat, are ignored.
        if (degrees >= 0) {
            Integer num;
            // Bands: 0–45, 136–225 and 316 and above map to 0, 46–135 to 3, and 226–315 to 1; for
            // example, 100 degrees gives 3.
            if (degrees >= 0 && 45 >= degrees) {
                num = 0;
            } else if (46 <= degrees && 135 >= degrees) {
                num = 3;
            } else if (136 <= degrees && 225 >= degrees) {
                num = 0;
            } else if (226 <= degrees && 315 >= degrees) {
                num = 1;
            } else {
                num = 0;
            }
            // Both strings are the same literal, so the filter is always applied.
            if (Intrinsics.areEqual("nativeapp", (Object) "nativeapp")) {
                num = filterOrientation(num, ScreenSize.INSTANCE.getOrientationFlag());
            }
            if (num != null) {
                int last = lastOrientation;
                int intValue = num.intValue();
                if (intValue != last) {
                    int previous = lastOrientation;
                    // lastOrientation still holds the old value while the callback runs and is
                    // updated only afterwards.
                    notifyOrientationChange(previous, num.intValue());
                    lastOrientation = num.intValue();
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
