package animation;

import java.util.Arrays;
import java.util.List;

/** What the pattern view shows: the left hub face, the cross-section, or the right hub face. */
public enum ViewSide {
    LEFT,
    CENTER,
    RIGHT;

    /** Constants in the index order of the view's viewSide attribute. */
    public static final List<ViewSide> byIndex = Arrays.asList(values());
}
