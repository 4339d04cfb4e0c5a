/*
 * Draws a spoked wheel's lacing pattern, either face-on from one side (hub circles, spokes, rim)
 * or as an edge-on cross-section (rim profile arcs, hub and flange rectangles, spoke lines).
 * Geometry arrives in millimetres from XML attributes or setWheel. updateLayout converts it to
 * pixels using a rim radius derived from the view width set in onSizeChanged, and precomputes the
 * point lists and rectangles. onDraw then only reads those fields under a zoom transform. Touch
 * events go to a ScaleGestureDetector driven by a ScaleGestureListener that is given this view.
 * The side and handedness setters recompute the layout but keep the zoom; setWheel resets it only
 * when some wheel value changed.
 */
package com.dorvator.spokecalculator.features.shared.views;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.dorvator.spokecalculator.R;

import spokepattern.ScaleSite;
import animation.ViewSide;
import spokepattern.ScaleGestureListener;

import app.model.Handedness;
import app.model.WheelPosition;
import app.model.Side;
import app.model.Wheel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The view is always square, because onMeasure uses the width-derived size for both dimensions,
 * and centerX equals centerY after every size change.
 */
public final class WheelSpokePatternView extends View {

    /**
     * Scale site.
     */
    public ScaleSite scaleSite;

    /**
     * Side shown.
     */
    private ViewSide viewSide;

    /**
     * Handedness of the left side.
     */
    private Handedness handednessLeft;

    /**
     * Handedness of the right side.
     */
    private Handedness handednessRight;

    /**
     * Wheel position.
     */
    public WheelPosition wheelPosition;

    /**
     * Effective rim diameter. Default value: 500.0 mm.
     */
    public float effectiveRimDiameter;

    /**
     * Rim asymmetry (mm).
     */
    public float asymmetry;

    /**
     * Distance between spoke holes (mm).
     */
    public float widthBetweenHoles;

    /**
     * Pitch circle diameter of left hub (mm).
     */
    public float pitchDiameterLeft;

    /**
     * Pitch circle diameter of right hub (mm).
     */
    public float pitchDiameterRight;

    /**
     * Distance from spoke hole to center of left hub.
     */
    public float flangeDistanceLeft;

    /**
     * Distance from spoke hole to center of right hub.
     */
    public float flangeDistanceRight;

    /**
     * Offset of left spoke bed.
     */
    public float offsetLeft;

    /**
     * Offset of right spoke bed.
     */
    public float offsetRight;

    /**
     * Spokes paired on left hub.
     */
    public float pairedSpokeLeft;

    /**
     * Spokes paired on right hub.
     */
    public float pairedSpokeRight;

    /**
     * Number of spokes on left hub.
     */
    public int spokeCountLeft;

    /**
     * Number of spokes on right hub.
     */
    public int spokeCountRight;

    /**
     * Number of spoke crosses on left hub.
     */
    public float crossesLeft;

    /**
     * Number of spoke crosses on right hub.
     */
    public float crossesRight;

    /**
     * Angle in radians that getHubRotation sets in updateLayout before the spoke points are built.
     * Each point builder adds it only for the side with more spokes; it is 0 unless
     * Wheel.Companion.is2to1Lacing is true.
     */
    public double hubRotation;

    /**
     * Centered position horizontally.
     */
    public float centerX;

    /**
     * Centered position vertically.
     */
    public float centerY;

    /**
     * Rim radius.
     */
    public float rimRadius;

    /**
     * Left hub radius.
     */
    public float leftHubRadius;

    /**
     * Right hub radius.
     */
    public float rightHubRadius;

    /**
     * Horizontal offset of left hub.
     */
    public float leftFlangeWidth;

    /**
     * Horizontal offset of right hub.
     */
    public float rightFlangeWidth;

    /**
     * When true, onDraw skips hubs and spokes; the side views still draw the rim. It starts false,
     * and setWheel clears it.
     */
    public boolean spokesHidden;

    /**
     * Uses the stroke colour attribute and draws the shown side's hub and spokes, the rim, and
     * every shape in the cross-section view.
     */
    public final Paint spokePaint;
    /**
     * Uses the flange colour attribute and draws the hub and spokes of the side facing away in the
     * side views.
     */
    public final Paint flangePaint;
    /**
     * Dashed vertical line through the centre of the cross-section view.
     */
    public final Paint centerLinePaint;

    /**
     * Set only as a side effect of computeSpokeLines: the left call sets leftUpperArc and
     * rightUpperArc, and the right call sets leftLowerArc and rightLowerArc.
     */
    public RectF leftUpperArc = new RectF();
    public RectF leftLowerArc = new RectF();
    public RectF rightUpperArc = new RectF();
    public RectF rightLowerArc = new RectF();
    public RectF hubRect = new RectF();
    public RectF leftFlangeRect = new RectF();
    public RectF rightFlangeRect = new RectF();
    /**
     * Flat list holding four floats per spoke (hub x, hub y, rim x, rim y), passed straight to
     * Canvas.drawLines so each spoke becomes one segment.
     */
    public List leftSpokePoints = new ArrayList<Float>();
    public List rightSpokePoints = new ArrayList<Float>();
    /**
     * Eight floats forming two drawLines segments: upper rim hole to upper flange point, and lower
     * flange point to lower rim hole.
     */
    public ArrayList leftSpokeLines = new ArrayList<Float>();
    public ArrayList rightSpokeLines = new ArrayList<Float>();

    public final ScaleGestureDetector scaleDetector;
    /**
     * Computed in updateLayout as the rim radius divided by the largest hub or flange extent;
     * nothing in this view reads it.
     */
    public float fitScale = 1.0f;
    /**
     * Canvas scale factor applied in onDraw. It is read from attributes and then forced back to 1
     * by the constructor's updateLayout(true) call.
     */
    public float zoom;
    /**
     * Pixel equivalents of asymmetry and widthBetweenHoles, refreshed by every updateLayout call.
     */
    public float asymmetryOffset;
    public float holeSpacing;
    /**
     * Pixel size from attributes (default 5). It also pads each hub circle's radius by 2 *
     * strokeWidth, and fitScale depends on it, so it is assigned before the constructor calls
     * updateLayout.
     */
    public final float strokeWidth;

    /**
     * Reads all geometry from XML attributes, lays out once, then builds the paints and the scale
     * detector.
     */
    public WheelSpokePatternView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();

        int wheelSpokePatternStrokeColour, wheelSpokePatternFlangeColour;

        Theme theme = context.getTheme();
        TypedArray customAttributes = theme.obtainStyledAttributes(
                attrs,
                R.styleable.WheelSpokePatternView,
                0, 0);

        try {
            // Scale of the canvas
            zoom = customAttributes.getFloat(R.styleable.WheelSpokePatternView_zoom, 1.0f);
            // Site to scale around
            scaleSite = ScaleSite.byIndex.get(customAttributes.getInt(R.styleable.WheelSpokePatternView_scaleSite, 0));
            // getDimensionPixelSize returns an int, stored here as a float.
            strokeWidth = customAttributes.getDimensionPixelSize(R.styleable.WheelSpokePatternView_strokeWidth, 5);
            // Effective rim diameter
            effectiveRimDiameter = customAttributes.getFloat(R.styleable.WheelSpokePatternView_effectiveRimDiameter, 500);
            // Asymmetry
            asymmetry = customAttributes.getFloat(R.styleable.WheelSpokePatternView_asymmetry, 0);
            // Distance between spoke holes
            widthBetweenHoles = customAttributes.getFloat(R.styleable.WheelSpokePatternView_widthBetweenSpokeHoles, 0);
            // Pitch circle diameter
            pitchDiameterLeft = customAttributes.getFloat(R.styleable.WheelSpokePatternView_pitchDiameterLeft, 50);

            // Pitch circle diameter
            pitchDiameterRight = customAttributes.getFloat(R.styleable.WheelSpokePatternView_pitchDiameterRight, 25);

            // Flange distance left
            flangeDistanceLeft = customAttributes.getFloat(R.styleable.WheelSpokePatternView_flangeDistanceLeft, 15);

            // Flange distance right
            flangeDistanceRight = customAttributes.getFloat(R.styleable.WheelSpokePatternView_flangeDistanceRight, 45);

            // Offset left
            offsetLeft = customAttributes.getFloat(R.styleable.WheelSpokePatternView_offsetLeft, 0);
            // Offset right
            offsetRight = customAttributes.getFloat(R.styleable.WheelSpokePatternView_offsetRight, 0);

            // Spokes paired
            pairedSpokeLeft = customAttributes.getFloat(R.styleable.WheelSpokePatternView_pairedSpokeLeft, 1);

            // Spokes paired
            pairedSpokeRight = customAttributes.getFloat(R.styleable.WheelSpokePatternView_pairedSpokeRight, 1);

            // Number of spokes
            spokeCountLeft = customAttributes.getInt(R.styleable.WheelSpokePatternView_spokeCountLeft, 12);

            // Number of spokes
            spokeCountRight = customAttributes.getInt(R.styleable.WheelSpokePatternView_spokeCountRight, 12);

            // Number of crosses
            crossesLeft = customAttributes.getFloat(R.styleable.WheelSpokePatternView_crossesLeft, 0);

            // Number of crosses
            crossesRight = customAttributes.getFloat(R.styleable.WheelSpokePatternView_crossesRight, 0);

            // Side
            viewSide = ViewSide.byIndex.get(customAttributes.getInt(R.styleable.WheelSpokePatternView_viewSide, 0));

            // Wheel position
            wheelPosition = WheelPosition.getEntries().get(customAttributes.getInt(R.styleable.WheelSpokePatternView_wheelPosition, 1));

            // Handedness
            handednessLeft = Handedness.getEntries().get(customAttributes.getInt(R.styleable.WheelSpokePatternView_handednessLeft, 0));

            // Handedness
            handednessRight = Handedness.getEntries().get(customAttributes.getInt(R.styleable.WheelSpokePatternView_handednessRight, 0));

            // Colour
            wheelSpokePatternStrokeColour = customAttributes.getColor(R.styleable.WheelSpokePatternView_wheelSpokePatternStrokeColour, Color.BLACK);

            // Colour
            wheelSpokePatternFlangeColour = customAttributes.getColor(R.styleable.WheelSpokePatternView_wheelSpokePatternFlangeColour, Color.LTGRAY);

            // centerX is still 0 at this point, so rimRadius and every pixel size come out 0. A
            // usable layout only exists after onSizeChanged runs.
            updateLayout(true);
        } finally {
            // Recycling in finally releases the TypedArray even if an attribute lookup throws.
            customAttributes.recycle();
        }

        // Spoke paint
        Paint spokePaint = new Paint();
        spokePaint.setColor(wheelSpokePatternStrokeColour);
        spokePaint.setStyle(Paint.Style.STROKE);
        spokePaint.setStrokeWidth(strokeWidth);
        spokePaint.setStrokeCap(Paint.Cap.ROUND);
        spokePaint.setAntiAlias(true);
        this.spokePaint = spokePaint;

        // Flange paint
        Paint flangePaint = new Paint();
        flangePaint.setColor(wheelSpokePatternFlangeColour);
        flangePaint.setStyle(Paint.Style.STROKE);
        flangePaint.setStrokeWidth(strokeWidth);
        flangePaint.setStrokeCap(Paint.Cap.ROUND);
        flangePaint.setAntiAlias(true);
        this.flangePaint = flangePaint;

        // Center line paint
        Paint centerLinePaint = new Paint();
        centerLinePaint.setColor(wheelSpokePatternFlangeColour);
        centerLinePaint.setStyle(Paint.Style.STROKE);
        // Alternating 10-unit dashes and gaps, scaled along with the canvas zoom.
        DashPathEffect effect = new DashPathEffect(new float[]{10.0F, 10.0F}, 0);
        centerLinePaint.setPathEffect(effect);
        centerLinePaint.setStrokeWidth(strokeWidth);
        centerLinePaint.setStrokeCap(Paint.Cap.ROUND);
        centerLinePaint.setAntiAlias(true);
        this.centerLinePaint = centerLinePaint;

        // Text paint
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(30);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textPaint.setTypeface(typeface);

        Rect bounds = new Rect();

        // These placeholders overwrite the zeros just computed, but the point lists are not
        // rebuilt from them. onSizeChanged replaces all seven values.
        centerX = 100.0f;
        centerY = 100.0f;
        rimRadius = 50.0f;
        leftHubRadius = 5.0f;
        rightHubRadius = 5.0f;
        leftFlangeWidth = 25.0f;
        rightFlangeWidth = 25.0f;

        ScaleGestureListener listener = new ScaleGestureListener(this);

        // Create scale detector
        this.scaleDetector = new ScaleGestureDetector(context, listener);
    }

    /**
     * Updates relative layout attributes based on view width and height.
     */
    public final void updateLayout(boolean resetZoom) {
        // The rim takes 95% of the half-width, leaving a 5% margin; for a 1000 px wide view,
        // centerX is 500 and rimRadius is 475.
        rimRadius = 0.95f * centerX;
        // Pixels per millimetre, chosen so the rim diameter maps onto the rim radius. Every mm
        // value uses this same factor, so a pitch diameter becomes a hub radius: with ERD 500 and
        // rimRadius 475 the factor is 0.95, and a 50 mm pitch diameter gives a 47.5 px radius. An
        // ERD of 0 makes the factor infinite, or NaN while rimRadius is also 0.
        float mm2Px = rimRadius / effectiveRimDiameter;
        leftHubRadius = pitchDiameterLeft * mm2Px;
        rightHubRadius = pitchDiameterRight * mm2Px;
        asymmetryOffset = asymmetry * mm2Px;
        holeSpacing = widthBetweenHoles * mm2Px;
        leftFlangeWidth = flangeDistanceLeft * mm2Px;
        rightFlangeWidth = flangeDistanceRight * mm2Px;
        // With the defaults above, the hub circles are 57.5 and 33.75 px and the flange terms are
        // 17.8 and 53.4 px, so the divisor is 57.5 and fitScale is about 8.26.
        fitScale = rimRadius / Math.max(Math.max(leftHubRadius + 2 * strokeWidth, rightHubRadius + 2 * strokeWidth), Math.max(2.5f * leftFlangeWidth / 2, 2.5f * rightFlangeWidth / 2));
        // The hub body is 2.5 times the larger flange offset wide and half the smaller hub radius
        // tall on each side of centre.
        float hubWidth = 2.5f * Math.max(leftFlangeWidth, rightFlangeWidth);
        float hubHeight = 0.5f * Math.min(leftHubRadius, rightHubRadius);
        // Four millimetres in pixels, used as the half-thickness padding of each flange rectangle
        // (3.8 px at 0.95 px/mm).
        float fwo = 4 * rimRadius / effectiveRimDiameter;

        hubRect = new RectF(
                centerX - hubWidth / 2, centerY - hubHeight,
                centerX + hubWidth / 2, centerY + hubHeight
        );
        // Each flange rectangle is centred on its flange offset from centre and is as tall as that
        // hub's diameter plus 2 * fwo.
        leftFlangeRect = new RectF(
                centerX - leftFlangeWidth - fwo, centerY - leftHubRadius - fwo,
                centerX - leftFlangeWidth + fwo, centerY + leftHubRadius + fwo
        );
        rightFlangeRect = new RectF(
                centerX + rightFlangeWidth - fwo, centerY - rightHubRadius - fwo,
                centerX + rightFlangeWidth + fwo, centerY + rightHubRadius + fwo
        );

        // Callers pass false when only the view side or handedness changed, so the user's pinch
        // zoom survives.
        if (resetZoom) {
            zoom = 1.0f;
        }

        // This order is required: both point builders read hubRotation, so it must be refreshed
        // first.
        hubRotation = getHubRotation();
        leftSpokePoints = getSpokePointsLeft();
        rightSpokePoints = getSpokePointsRight();
        // Besides returning the lines, each call overwrites two of the four rim arc rectangles
        // that onDraw uses.
        leftSpokeLines = computeSpokeLines(true);
        rightSpokeLines = computeSpokeLines(false);

        // Requests a redraw so onDraw picks up the new fields.
        invalidate();
    }

    /**
     * Builds the cross-section spoke lines for one side and, as a side effect, that side's two rim
     * profile arcs. It combines the spoke spacing, paired-spoke rotation and leading/trailing sign
     * from Wheel.Companion into one angle that sets how far apart the flange points appear
     * vertically.
     */
    public final ArrayList computeSpokeLines(boolean isLeft) {
        // Hole offsets
        int sign = isLeft ? 1 : -1;
        // Asymmetry shifts the rim holes toward +x for a FRONT wheel and toward -x otherwise.
        int frontSign = wheelPosition == WheelPosition.FRONT ? 1 : -1;

        float flangeOffset = isLeft ? leftFlangeWidth : rightFlangeWidth;
        float flangeLength = isLeft ? leftHubRadius : rightHubRadius;
        // Eight zeroed slots, overwritten below as four x,y points.
        ArrayList list = new ArrayList<>(ArraysKt.toMutableList(new float[8]));
        // Compute rotation angle between two adjacent spokes.
        double angle = isLeft ? getLeftAngle() : getRightAngle();
        // Rotation of paired spokes
        double position = isLeft ?
                Wheel.Companion.getPairedRotation(spokeCountLeft, pairedSpokeLeft) :
                Wheel.Companion.getPairedRotation(spokeCountRight, pairedSpokeRight);
        // Sign indicating whether spoke is leading or trailing
        int factor = isLeft ?
                Wheel.Companion.getLeadingOrTrailingLeft(spokeCountLeft,
                        spokeCountRight, crossesLeft, handednessLeft) :
                Wheel.Companion.getLeadingOrTrailingRight(spokeCountRight,
                        spokeCountLeft, crossesRight, handednessRight);
        // Select number of spokes
        int n = isLeft ? spokeCountLeft : spokeCountRight;
        // The number of crosses this spoke will traverse
        float c = isLeft ? crossesLeft : crossesRight;

        // Spoke number
        float i = (float) ((position * factor * -1 + 2 * Math.PI / n * c) * n / (2 * Math.PI));

        // The rim centre used for the holes, shifted sideways by the pixel asymmetry.
        double rx = centerX + asymmetryOffset * frontSign;
        double ry = centerY;
        double rr = rimRadius;
        double hr = flangeLength;

        // The upper rim hole sits on the rim top. The left side's hole is moved half the hole
        // spacing toward -x and the right side's toward +x.
        list.set(0, (float) rx - ((sign * holeSpacing / 2.0f)));
        list.set(1, (float) (ry - rr));

        // The flange sits flangeOffset left of centre for the left side and right of centre for
        // the right side.
        list.set(2, centerX - flangeOffset * sign);
        // i * angle simplifies to c * 2π/n minus factor * position, so the flange points lie hr *
        // cos of that angle above and below centre. For 16 spokes, 3 crosses and no pairing it is
        // 67.5°, giving ±0.383 * hr.
        list.set(3, (float) (ry - hr * Math.cos(i * angle)));

        // The lower flange point mirrors the upper one about centerY at the same x.
        list.set(4, list.get(2));
        list.set(5, (float) (ry + hr * Math.cos(i * angle)));

        // The lower rim hole shares the upper hole's x on the rim bottom.
        list.set(6, list.get(0));
        list.set(7, (float) (ry + rr));

        // Profile width of 30 mm in pixels. It is widened to 1.5 times the hole spacing plus four
        // times the asymmetry when that is larger; with 0.95 px/mm (28.5 px) and a 20 px spacing,
        // it becomes 30 px.
        float h = rimRadius / effectiveRimDiameter * 30.0f;
        float asymmetryWidth = 4 * Math.abs(asymmetryOffset);

        if (h <= 1.5f * Math.abs(holeSpacing) + asymmetryWidth) {
            h = asymmetryWidth + Math.abs(holeSpacing) * 1.5f;
        }

        // Outer edges of the rim profile; each arc spans from one edge to the mirror of its hole
        // about that edge, so the arc's centre x is the hole x.
        float left = centerX - h / 2;
        float right = centerX + h / 2;

        if (isLeft) {
            // The upper arc's box runs from minus to plus the upper hole y, so its bottom point is
            // the hole. The box for the bottom rim starts at the lower hole y and is centred at 2
            // * centerY, so its top point is the lower hole.
            leftUpperArc = new RectF(left, -((float) list.get(1)), (((float) list.get(0) - left) * 2) + left, ((float) list.get(1)));
            rightUpperArc = new RectF(left, ((float) list.get(7)), (((float) list.get(0) - left) * 2) + left, ((centerY * 3) - rimRadius));
        } else {
            // Mirror of the above about the right edge, so these boxes are centred on this side's
            // holes.
            leftLowerArc = new RectF(right - ((right - (float) list.get(0)) * 2), -((float) list.get(1)), right, ((float) list.get(1)));
            rightLowerArc = new RectF(right - ((right - (float) list.get(0)) * 2), ((float) list.get(7)), right, ((centerY * 3) - rimRadius));
        }
        return list;
    }

    /**
     * Angle between adjacent spokes on one side; 16 spokes give 22.5°. A spoke count of 0 divides
     * by zero and gives infinity.
     */
    private double getLeftAngle() {
        return 2.0 * Math.PI / spokeCountLeft;
    }

    private double getRightAngle() {
        return 2.0 * Math.PI / spokeCountRight;
    }

    /**
     * Spacing if both sides' spokes were spread evenly around the rim; 16 + 16 spokes give 11.25°.
     */
    private double getCombinedAngle() {
        return 2.0 * Math.PI / (spokeCountLeft + spokeCountRight);
    }

    /**
     * For 2:1 lacing, one sixth of the spacing of the side with more spokes, positive when the
     * left has more. For 14 left spokes this is about 4.29°; otherwise the result is 0.
     */
    private double getHubRotation() {
        boolean is21 = Wheel.Companion.is2to1Lacing(spokeCountLeft, spokeCountRight);
        return is21 ? ((spokeCountLeft > spokeCountRight) ?
                (2.0f * Math.PI / Math.max(spokeCountLeft, spokeCountRight)) / 6.0f :
                -(2.0f * Math.PI / Math.max(spokeCountLeft, spokeCountRight)) / 6.0f) : 0;
    }

    /**
     * Builds one hub-to-rim segment per left spoke. Angles run clockwise from the top because x
     * uses sine and y subtracts cosine.
     */
    private List<Float> getSpokePointsLeft() {
        List<Float> list = ArraysKt.toMutableList(new float[4 * spokeCountLeft]);
        double angle = getLeftAngle();
        double rotation = 0;
        // In the right-side view, the left spokes are turned back by one combined spacing so the
        // two sides interleave.
        if (viewSide == ViewSide.RIGHT) {
            rotation = -getCombinedAngle();
        }
        double hubOffset = 0;
        if (spokeCountLeft > spokeCountRight) {
            hubOffset = hubRotation;
        }
        double position = Wheel.Companion.getPairedRotation(spokeCountLeft, pairedSpokeLeft);
        int factor = Wheel.Companion.getLeadingOrTrailingLeft(spokeCountLeft,
                spokeCountRight, crossesLeft, handednessLeft);
        for (int i = 0; i < spokeCountLeft; i++) {
            // The sign flips before each use, so spoke 0 takes -position and spoke 1 takes
            // +position. Neighbouring hub ends therefore rotate in opposite directions.
            position *= -1;
            // The alternating factor sends each spoke crossesLeft positions forward or backward at
            // the rim. With factor 1 and 3 crosses, spoke 0 ends at rim index -3 and spoke 1 ends
            // at index 4.
            factor *= -1;
            int n = 4 * i;
            list.set(n, (float) (Math.sin(i * angle + rotation + hubOffset + position) * leftHubRadius + centerX));
            list.set(n + 1, (float) (centerY - Math.cos(i * angle + rotation + hubOffset + position) * leftHubRadius));
            list.set(n + 2, (float) (Math.sin((crossesLeft * factor + i) * angle + rotation + hubOffset) * rimRadius + centerX));
            list.set(n + 3, (float) (centerY - Math.cos((crossesLeft * factor + i) * angle + rotation + hubOffset) * rimRadius));
            // Moves the hub end away from the rim end along the spoke by offsetLeft, used as a
            // pixel distance without the mm conversion. If both ends coincide, d is 0 and the
            // division gives NaN or infinity.
            if (offsetLeft != 0) {
                float d = (float) Math.sqrt((float) Math.pow(list.get(n) - list.get(n + 2), 2) + (float) Math.pow(list.get(n + 1) - list.get(n + 3), 2));
                list.set(n, list.get(n) - (list.get(n + 2) - list.get(n)) * offsetLeft / d);
                list.set(n + 1, list.get(n + 1) - (list.get(n + 3) - list.get(n + 1)) * offsetLeft / d);
            }
        }
        return list;
    }

    /**
     * Same construction as the left side, using the right-side values.
     */
    private List<Float> getSpokePointsRight() {
        List<Float> list = ArraysKt.toMutableList(new float[4 * spokeCountRight]);
        double angle = getRightAngle();
        double rotation = 0;
        if (viewSide == ViewSide.LEFT) {
            // In the left-side view, the right spokes turn back one combined spacing when the
            // counts match and forward one spacing otherwise.
            rotation = spokeCountRight == spokeCountLeft ? -getCombinedAngle() : getCombinedAngle();
        }
        double hubOffset = 0;
        if (spokeCountRight > spokeCountLeft) {
            hubOffset = hubRotation;
        }
        double position = Wheel.Companion.getPairedRotation(spokeCountRight, pairedSpokeRight);
        int factor = Wheel.Companion.getLeadingOrTrailingRight(spokeCountRight,
                spokeCountLeft, crossesRight, handednessRight);
        for (int i = 0; i < spokeCountRight; i++) {
            position *= -1;
            factor *= -1;
            int n = 4 * i;
            list.set(n, (float) (Math.sin(i * angle + rotation + hubOffset + position) * rightHubRadius + centerX));
            list.set(n + 1, (float) (centerY - Math.cos(i * angle + rotation + hubOffset + position) * rightHubRadius));
            list.set(n + 2, (float) (Math.sin((crossesRight * factor + i) * angle + rotation + hubOffset) * rimRadius + centerX));
            list.set(n + 3, (float) (centerY - Math.cos((crossesRight * factor + i) * angle + rotation + hubOffset) * rimRadius));
            if (offsetRight != 0) {
                float d = (float) Math.sqrt((float) Math.pow(list.get(n) - list.get(n + 2), 2) + (float) Math.pow(list.get(n + 1) - list.get(n + 3), 2));
                list.set(n, list.get(n) - (list.get(n + 2) - list.get(n)) * offsetRight / d);
                list.set(n + 1, list.get(n + 1) - (list.get(n + 3) - list.get(n + 1)) * offsetRight / d);
            }
        }
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // With the HUB site, centerY stays fixed on screen; otherwise the top edge stays fixed.
        float offsetY = 0.0F;
        if (scaleSite == ScaleSite.HUB) {
            offsetY = (-centerY) * (zoom - 1);
        }

        canvas.save();
        // Translate and scale around center
        canvas.translate((-centerX) * (zoom - 1), offsetY);
        canvas.scale(zoom, zoom);

        // Side views draw the side facing away first, in flangePaint, so the shown side's
        // spokePaint lines land on top.
        if (viewSide == ViewSide.LEFT || viewSide == ViewSide.RIGHT) {
            if (spokesHidden) {
                // Don't draw spokes
            } else if (viewSide == ViewSide.RIGHT) {
                // Left hub
                canvas.drawCircle(centerX, centerY, leftHubRadius + 2 * strokeWidth,
                        viewSide == ViewSide.LEFT ? spokePaint : flangePaint);

                float[] points = CollectionsKt.toFloatArray((Collection) leftSpokePoints);
                canvas.drawLines(points, viewSide == ViewSide.LEFT ? spokePaint : flangePaint);
                // Right hub
                canvas.drawCircle(centerX, centerY, rightHubRadius + 2 * strokeWidth,
                        viewSide == ViewSide.LEFT ? flangePaint : spokePaint);

                float[] points2 = CollectionsKt.toFloatArray((Collection) rightSpokePoints);
                canvas.drawLines(points2, viewSide == ViewSide.LEFT ? flangePaint : spokePaint);
            } else {
                // Right hub, drawn below the shown left side
                canvas.drawCircle(centerX, centerY, rightHubRadius + 2 * strokeWidth,
                        viewSide == ViewSide.LEFT ? flangePaint : spokePaint);

                float[] points2 = CollectionsKt.toFloatArray((Collection) rightSpokePoints);
                canvas.drawLines(points2, viewSide == ViewSide.LEFT ? flangePaint : spokePaint);
                // Left hub
                canvas.drawCircle(centerX, centerY, leftHubRadius + 2 * strokeWidth,
                        viewSide == ViewSide.LEFT ? spokePaint : flangePaint);

                float[] points = CollectionsKt.toFloatArray((Collection) leftSpokePoints);
                canvas.drawLines(points, viewSide == ViewSide.LEFT ? spokePaint : flangePaint);
            }
            // Rim
            canvas.drawCircle(centerX, centerY, rimRadius, spokePaint);
        } else {
            // Any other ViewSide value gets the edge-on cross-section.
            if (spokesHidden) {
                // Don't draw spokes
            } else {
                // Center line
                canvas.drawLine(centerX, centerY - rimRadius, centerX, centerY + rimRadius, centerLinePaint);

                // Canvas angles start at 3 o'clock and run clockwise, so the four arcs are the
                // bottom-left, bottom-right, top-left and top-right quarters of their boxes.
                canvas.drawArc(leftUpperArc, 90.0f, 90.0f, false, spokePaint);
                // Joins the two upper rim holes, the bottom centres of the upper arcs; the line
                // below joins the two lower holes.
                canvas.drawLine(leftUpperArc.centerX(), leftUpperArc.bottom, leftLowerArc.centerX(), leftLowerArc.bottom, spokePaint);
                canvas.drawArc(leftLowerArc, 0.0f, 90.0f, false, spokePaint);
                canvas.drawArc(rightUpperArc, 180.0f, 90.0f, false, spokePaint);
                canvas.drawLine(rightUpperArc.centerX(), rightUpperArc.top, rightLowerArc.centerX(), rightLowerArc.top, spokePaint);
                canvas.drawArc(rightLowerArc, 270.0f, 90.0f, false, spokePaint);

                canvas.drawRect(hubRect, spokePaint);
                canvas.drawRect(leftFlangeRect, spokePaint);
                canvas.drawRect(rightFlangeRect, spokePaint);

                // Each list holds two segments, linking a rim hole to the flange on both sides.
                canvas.drawLines(CollectionsKt.toFloatArray(leftSpokeLines), spokePaint);
                canvas.drawLines(CollectionsKt.toFloatArray(rightSpokeLines), spokePaint);
            }
        }
        // Undoes the translate and scale so later drawing by the framework is not zoomed.
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used; the height spec is ignored so the view stays square.
        int dimension = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(dimension, dimension);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Half the width becomes the centre on both axes; a width of 1000 gives (500, 500).
        centerY = centerX = (float) ((float) w / (float) 2);
        // Every size change relayouts and resets the zoom to 1.
        updateLayout(true);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            // A second finger starts a pinch, so the parent is told not to steal the gesture, for
            // example by scrolling.
            case MotionEvent.ACTION_POINTER_DOWN:
                // Notify parent that we want to handle all touch events for now.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Don't handle move events here, see ScaleGestureListener.
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // Lifting the last finger hands interception back to the parent.
            case MotionEvent.ACTION_UP:
                // Notify parent that we don't want to handle all touch events for now.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event reaches the scale detector, whatever its action.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Only onDraw reads scaleSite, so a redraw is enough and no relayout is needed.
     */
    public final void setScaleSite(ScaleSite site) {
        Intrinsics.checkNotNullParameter(site, "site");
        scaleSite = site;
        invalidate();
    }

    public final ViewSide getViewSide() {
        return viewSide;
    }

    public final Handedness getHandednessLeft() {
        return handednessLeft;
    }

    public final Handedness getHandednessRight() {
        return handednessRight;
    }

    /**
     * The side changes the point rotations, so the layout is rebuilt while the zoom is kept.
     */
    public final void setViewSide(ViewSide side) {
        Intrinsics.checkNotNullParameter(side, "side");
        viewSide = side;
        updateLayout(false);
    }

    /**
     * Handedness feeds the leading/trailing factor from Wheel.Companion, so the spokes are
     * recomputed while the zoom is kept.
     */
    public final void setHandednessLeft(Handedness hand) {
        Intrinsics.checkNotNullParameter(hand, "hand");
        handednessLeft = hand;
        updateLayout(false);
    }

    public final void setHandednessRight(Handedness hand) {
        Intrinsics.checkNotNullParameter(hand, "hand");
        handednessRight = hand;
        updateLayout(false);
    }

    /**
     * Copies every wheel value into the view, parsing the string values; malformed text makes
     * Float.parseFloat or Integer.parseInt throw NumberFormatException before any field changes.
     */
    public final void setWheel(Wheel wheel) {
        Intrinsics.checkNotNullParameter(wheel, "wheel");
        this.spokesHidden = false;

        boolean resetZoom = true;

        // The zoom is kept only when all sixteen values equal the current ones exactly. Float ==
        // means a parsed NaN never matches, so it always resets the zoom.
        if (effectiveRimDiameter == Float.parseFloat(wheel.getErd())
                && asymmetry == Float.parseFloat(wheel.getAsymmetry())
                && widthBetweenHoles == ((float) wheel.widthBetweenHoles())
                && pitchDiameterLeft == Float.parseFloat(wheel.getPitchCircleDiameterLeft())
                && pitchDiameterRight == Float.parseFloat(wheel.getPitchCircleDiameterRight())
                && flangeDistanceLeft == Float.parseFloat(wheel.getFlangeDistanceLeft())
                && flangeDistanceRight == Float.parseFloat(wheel.getFlangeDistanceRight())
                && offsetLeft == Float.parseFloat(wheel.offsetLeft())
                && offsetRight == Float.parseFloat(wheel.offsetRight())
                && pairedSpokeLeft == wheel.pairedSpoke(Side.LEFT)
                && pairedSpokeRight == wheel.pairedSpoke(Side.RIGHT)
                && spokeCountLeft == Integer.parseInt(wheel.spokeCountLeft())
                && spokeCountRight == Integer.parseInt(wheel.spokeCountRight())
                && crossesLeft == Float.parseFloat(wheel.getCrossesLeft())
                && crossesRight == Float.parseFloat(wheel.getCrossesRight())
                && wheelPosition == wheel.getWheelPosition()) {
            resetZoom = false;
        }

        // Each value is parsed a second time here for storage.
        this.effectiveRimDiameter = Float.parseFloat(wheel.getErd());
        this.asymmetry = Float.parseFloat(wheel.getAsymmetry());
        this.widthBetweenHoles = ((float) wheel.widthBetweenHoles());
        this.pitchDiameterLeft = Float.parseFloat(wheel.getPitchCircleDiameterLeft());
        this.pitchDiameterRight = Float.parseFloat(wheel.getPitchCircleDiameterRight());
        this.flangeDistanceLeft = Float.parseFloat(wheel.getFlangeDistanceLeft());
        this.flangeDistanceRight = Float.parseFloat(wheel.getFlangeDistanceRight());
        this.offsetLeft = Float.parseFloat(wheel.offsetLeft());
        this.offsetRight = Float.parseFloat(wheel.offsetRight());
        this.pairedSpokeLeft = wheel.pairedSpoke(Side.LEFT);
        this.pairedSpokeRight = wheel.pairedSpoke(Side.RIGHT);
        this.spokeCountLeft = Integer.parseInt(wheel.spokeCountLeft());
        this.spokeCountRight = Integer.parseInt(wheel.spokeCountRight());
        this.crossesLeft = Float.parseFloat(wheel.getCrossesLeft());
        this.crossesRight = Float.parseFloat(wheel.getCrossesRight());
        this.wheelPosition = wheel.getWheelPosition();

        // Rebuilds the pixel geometry from the new millimetre values.
        updateLayout(resetZoom);
    }

}
