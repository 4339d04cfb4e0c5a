package app.calculator.listeners;

/**
 * Holds a spoke count with one flag per side; count is not range-checked.
 */
public final class SpokeCountEvent {
    public final int count;
    public final boolean leftFlag;
    public final boolean rightFlag;

    public SpokeCountEvent(int count, boolean leftFlag, boolean rightFlag) {
        this.count = count;
        this.leftFlag = leftFlag;
        this.rightFlag = rightFlag;
    }

    // The observer reads count as the checked button's id and the flags as the two checkboxes.
    public int getCheckedId() {
        return count;
    }

    public boolean getLeftChecked() {
        return leftFlag;
    }

    public boolean getRightChecked() {
        return rightFlag;
    }
}
