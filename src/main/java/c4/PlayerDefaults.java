/*
 * An immutable description of a time setting: its lower and upper bounds, its step size, and
 * whether it is enabled.
 */
package c4;

public final class PlayerDefaults {
    private PlayerDefaults() {
    }

    /** A player time setting, in seconds. */
    public static final class Interval {
        public final int min, max, step;
        public final boolean enabled;

        /**
         * Parameter order differs from field order: enabled comes before step.
         */
        public Interval(int min, int max, boolean enabled, int step) {
            this.min = min;
            this.max = max;
            this.enabled = enabled;
            this.step = step;
        }
    }
}
