/*
 * Keeps a count of selected tabs that never drops below zero, and a Random whose offsets start
 * over with a new instance on reset.
 */
package unnamed;

import java.util.Random;

/**
 * Counts the selected tabs of a RandomLayout and supplies the random offsets of its layout.
 */
public class TabSelectionManager {
    public int selectedCount;
    public Random random = new Random();

    public void select() {
        selectedCount++;
    }

    public void unselect() {
        if (selectedCount > 0) {
            selectedCount--;
        }
    }

    /**
     * bound must be positive, since Random.nextInt throws IllegalArgumentException otherwise.
     */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Starts a new layout pass with fresh random offsets.
     */
    public void reset() {
        random = new Random();
    }
}
