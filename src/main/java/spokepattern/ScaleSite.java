package spokepattern;

import java.util.Arrays;
import java.util.List;

/** Point the pattern view keeps fixed while zooming: the hub centre or the rim's top edge. */
public enum ScaleSite {
    HUB,
    RIM;

    /** Constants in the index order of the view's scaleSite attribute. */
    public static final List<ScaleSite> byIndex = Arrays.asList(values());
}
