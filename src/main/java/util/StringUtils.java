package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import com.dorvator.spokecalculator.MyApp;
import com.dorvator.spokecalculator.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

import app.model.Handedness;
import app.util.TextExtKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/**
 * Text, number and view helpers of the app. Float.MAX_VALUE and Integer.MAX_VALUE stand for an
 * unset value in the settings and show as empty text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    /** True when the text parses as a number. */
    public static boolean isNumeric(String s) {
        return s != null && TextExtKt.isValid(s);
    }

    /** True when the text parses as a whole number. */
    public static boolean isInteger(String s) {
        return s != null && TextExtKt.isInteger(s);
    }

    public static boolean isNumber(String s) {
        return isInteger(s);
    }

    public static String formatFloat(float f) {
        return f == Float.MAX_VALUE ? "" : TextExtKt.toPlainString(f);
    }

    public static String formatInt(int i) {
        return i == Integer.MAX_VALUE ? "" : String.valueOf(i);
    }

    public static String intToString(int i) {
        return formatInt(i);
    }

    public static String toText(int i) {
        return formatInt(i);
    }

    /** A tension for its input field: up to 3 decimals, no trailing zeros, "" for none (0). */
    public static String formatTension(double tension) {
        if (tension == 0.0d) {
            return "";
        }
        return new BigDecimal(tension).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static float parseFloat(String s, float def) {
        return s == null ? def : TextExtKt.toFloatOrDefault(s, def);
    }

    public static float parseFloatParam(String s, float def) {
        return parseFloat(s, def);
    }

    public static float toFloatOrDefault(String s, float def) {
        return parseFloat(s, def);
    }

    /** Integer.MAX_VALUE (unset) for text that is not a whole number. */
    public static int parseInt(String s) {
        return isInteger(s) ? Integer.parseInt(s.trim()) : Integer.MAX_VALUE;
    }

    public static int parseIntParam(String s) {
        return parseInt(s);
    }

    public static boolean parseBooleanParam(String s) {
        return Boolean.parseBoolean(s);
    }

    /** The number rounded to the given decimals; 0.0 for blank or non-numeric text. */
    public static double toDouble(String s, int decimals) {
        return s == null ? 0.0d : TextExtKt.parseDouble(s, decimals);
    }

    public static double parseDecimal(String s, int decimals) {
        return toDouble(s, decimals);
    }

    /** A result length as shown in the user's locale; 0 when empty or not a number. */
    public static int parseNumber(Context context, String text) {
        try {
            return NumberFormat.getInstance(ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0)).parse(text.trim()).intValue();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static Handedness toHandedness(boolean rightHanded) {
        return rightHanded ? Handedness.RIGHT_HANDED : Handedness.LEFT_HANDED;
    }

    public static Context getStorageCtx() {
        return (Context) MyApp.instance.get();
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Fragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The last spoke of a round was entered: the keyboard goes away. */
    public static void onRoundComplete(Fragment fragment) {
        hideKeyboard(fragment);
    }

    /** Collects the flow on the given context and hands each item to the action. */
    public static Job launchCollect(Flow flow, CoroutineContext context, Function1 action) {
        return FlowsKt.collectOn(flow, context, action);
    }

    public static Job collectFlow(Flow flow, CoroutineContext context, Function1 action) {
        return launchCollect(flow, context, action);
    }

    /** Adds a filter choice once. */
    public static void addItem(Object item, List items) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public static void addValue(List values, float value) {
        addItem(value, values);
    }

    public static void addScValues(List values, List<String> sc) {
        for (String s : sc) {
            addItem(s, values);
        }
    }

    public static void addWidths(List values, List<String> widths) {
        addScValues(values, widths);
    }

    /** The filter labels a hub's spoke-type code falls under (J-bend, straight pull, BERD). */
    public static void addSpokeType(List items, Context context, String spokeType) {
        if (spokeType.equals("JL") || spokeType.equals("JS") || spokeType.equals("SJ")) {
            addItem(context.getString(R.string.spoke_threesix), items);
        }
        if (spokeType.equals("SLR") || spokeType.equals("JS") || spokeType.equals("SJ")) {
            addItem(context.getString(R.string.spoke_strong), items);
        }
        if (spokeType.equals("B")) {
            addItem(context.getString(R.string.spoke_buty), items);
        }
    }

    /** Appends the sorted values as text after the list's placeholder entry. */
    public static void setItems(List items, List values) {
        for (Object v : values) {
            addItem(String.valueOf(v), items);
        }
    }

    public static void setScItems(List items, List values) {
        setItems(items, values);
    }
    // end of members
}
