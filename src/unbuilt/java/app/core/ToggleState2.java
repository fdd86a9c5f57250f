/*
 * Two-state toggle that starts false and resets to false. currentDirection reports 1 when toggled
 * and -1 otherwise. nextDirection flips the state and returns 1 when the state was false, so calls
 * made from a reset state return 1, -1, 1 in turn.
 */
package app.core;

public final class ToggleState2 extends ColorMath {
        public boolean toggled;

        @Override
        public final int currentDirection() {
            if (this.toggled) {
                return 1;
            } else {
                return -1;
            }
        }

        @Override
        public final void reset() {
            this.toggled = false;
        }

        // Flips the state and reports the direction before the flip
        @Override
        public final int nextDirection(StepContext state) {
            boolean previous = this.toggled;
            this.toggled = !previous;
            if (!previous) {
                return 1;
            }

            return -1;
        }
    }
