/*
 * Builds ordinal-indexed int tables in a static initializer, of the kind a switch over an enum
 * uses. Each table is sized by that enum's values().length and gets small case numbers at fixed
 * ordinal slots. The hub and cross tables are published through the static fields.
 */
package app.calculator.listeners;

// Ordinal lookup tables for switch statements over the input error enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by HubInputError ordinal. Ordinal 1 maps to case 1 and ordinal 4 to case 2. Every
     * other slot stays 0, which a switch treats as its default branch.
     */
    public static final int[] $SwitchMap$app$calculator$listeners$HubInputError;
    /**
     * Indexed by CrossInputError ordinal. Only ordinal 1 maps to case 1, and the rest read 0.
     */
    public static final int[] $SwitchMap$app$calculator$listeners$CrossInputError;

    static {
        // The fixed indices written below require each enum to have more constants than the
        // largest index used for it. For example, HubInputError needs at least 5 and RimInputError
        // at least 6.
        int[] hubMap = new int[HubInputError.values().length];
        try {
            hubMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Naming NO_ERR inside the try means a NoSuchFieldError, raised if that constant no
            // longer exists, is caught and leaves the slot at 0.
            HubInputError noError = HubInputError.NO_ERR;
            hubMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] rimMap = new int[RimInputError.values().length];
        try {
            rimMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RimInputError noError = RimInputError.NO_ERR;
            rimMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RimInputError noError = RimInputError.NO_ERR;
            rimMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        int[] spokeMap = new int[SpokeInputError.values().length];
        try {
            spokeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SpokeInputError noError = SpokeInputError.NO_ERR;
            spokeMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        int[] nippleMap = new int[NippleInputError.values().length];
        try {
            nippleMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NippleInputError noError = NippleInputError.NO_ERR;
            nippleMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] flangeMap = new int[FlangeInputError.values().length];
        try {
            flangeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FlangeInputError noError = FlangeInputError.NO_ERR;
            flangeMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] offsetMap = new int[OffsetInputError.values().length];
        try {
            offsetMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OffsetInputError noError = OffsetInputError.NO_ERR;
            offsetMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        int[] lacingMap = new int[LacingInputError.values().length];
        try {
            lacingMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$calculator$listeners$HubInputError = hubMap;
        int[] crossMap = new int[CrossInputError.values().length];
        try {
            crossMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$calculator$listeners$CrossInputError = crossMap;
        int[] lengthMap = new int[LengthInputError.values().length];
        try {
            lengthMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LengthInputError noError = LengthInputError.NO_ERR;
            lengthMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
