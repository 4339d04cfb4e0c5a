/*
 * Draws a wheel's spokes as dots around a circle, one per tension value, and labels them with
 * 1-based numbers. Each dot is coloured and pushed in or out by how far its tension is from a
 * centre value. The constructor reads attributes into paints and sizes, and onSizeChanged fixes
 * the centre and radius. setTensions, resetTensions, setSpokesTotal and setCurrentSpoke replace
 * the shared fields that onDraw reads, then request a redraw. onTouchEvent turns a tap's angle
 * back into a spoke number and passes it to the click listener, so the tension list's length must
 * match spokesTotal for angles and hits to agree.
 */
package com.dorvator.spokecalculator.features.shared.views;

import kotlin.collections.ArraysKt;

import androidx.core.content.res.ResourcesCompat;


import kotlin.jvm.functions.Function1;

import animation.AnimatorUpdateDispatcher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvator.spokecalculator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class WheelTensionView extends View {
    public static final int ZERO_VALUE = 0;
    /**
     * When true, x positions are mirrored, so spoke 1 sits at the left and numbers run clockwise.
     * When false, spoke 1 sits at the right and numbers run counterclockwise. onTouchEvent mirrors
     * deltaX the same way, so taps land on the drawn dots.
     */
    public final boolean clockwise;
    public final Paint circlePaint;
    public final RectF circleBounds;
    public float circleRadius;
    public float progress;
    public final Paint lowTensionPaint;
    public final Paint slightlyLowPaint;
    public final Paint defaultPaint;
    public final Paint slightlyHighPaint;
    public final Paint highTensionPaint;
    public final TextPaint textPaint;
    public final Rect textBounds;
    /**
     * 1-based number of the highlighted spoke. getCurrentTension reads index currentSpoke - 1, so
     * it must stay within 1..tensions.size().
     */
    public int currentSpoke;
    public final float strokeWidth;
    public float centerX;
    public float centerY;
    public final float dotRadius;
    public int spokesTotal;
    /**
     * One value per spoke, in drawing order. getAngle divides by this list's size rather than by
     * spokesTotal, which is why setTensions only accepts lists of exactly spokesTotal values.
     */
    public final ArrayList<Double> tensions;
    public double tensionRange;
    /**
     * Colour bands and radial shift are measured from tensionCenter in units of tensionRange. A
     * range of 0 paints every dot with defaultPaint and leaves it on the circle.
     */
    public double tensionCenter;
    /**
     * Invoked from onTouchEvent with the 1-based number of the spoke nearest the tap.
     */
    public Function1 spokeClickListener;


    /**
     * Styleable attributes are read by index with these defaults: clockwise true, 5 px stroke and
     * dot, spoke 1 of 16, 100 px text, and colour resources for the five tension bands. The five
     * dot paints all start as FILL; onDraw briefly switches one to STROKE to draw the selection
     * ring.
     */
    public WheelTensionView(Context context, AttributeSet attrs) {
        super(context, attrs, ZERO_VALUE);
        tensions = new ArrayList();
        Intrinsics.checkNotNullParameter(context, "context");
        getResources().getDisplayMetrics();

        TypedArray theAttrs = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.WheelTensionView, ZERO_VALUE, ZERO_VALUE);
        try {
            this.clockwise = theAttrs.getBoolean(7, true);
            this.strokeWidth = theAttrs.getDimensionPixelSize(0, 5);
            this.dotRadius = theAttrs.getDimensionPixelSize(6, 5);
            this.currentSpoke = theAttrs.getInteger(5, 1);
            this.spokesTotal = theAttrs.getInteger(8, 16);

            // Must follow the spokesTotal read just above, since the zero list is sized from it.
            resetTensions();
            int low = theAttrs.getColor(4,
                    ResourcesCompat.getColor(theAttrs.getResources(), R.color.tension_low,
                            null ));
            int slightlyLow = theAttrs.getColor(11,
                    ResourcesCompat.getColor(theAttrs.getResources(), R.color.tension_slightly_low,
                            null ));
            int normal = theAttrs.getColor(2,
                    ResourcesCompat.getColor(theAttrs.getResources(), R.color.tension_normal,
                            null ));
            int slightlyHigh = theAttrs.getColor(12,
                    ResourcesCompat.getColor(theAttrs.getResources(), R.color.tension_slightly_high,
                            null ));
            int high = theAttrs.getColor(3,
                    ResourcesCompat.getColor(theAttrs.getResources(), R.color.tension_high,
                            null ));
            int circleColor = theAttrs.getColor(1,
                    Color.LTGRAY);
            int textColor = theAttrs.getColor(9,
                    Color.DKGRAY);
            int textSize = theAttrs.getDimensionPixelSize(10, 100);
            lowTensionPaint = new Paint();
            this.lowTensionPaint.setColor(low);
            this.lowTensionPaint.setStyle(Paint.Style.FILL);
            this.lowTensionPaint.setStrokeWidth(this.strokeWidth);
            this.lowTensionPaint.setAntiAlias(true);

            slightlyLowPaint = new Paint();
            this.slightlyLowPaint.setColor(slightlyLow);
            this.slightlyLowPaint.setStyle(Paint.Style.FILL);
            this.slightlyLowPaint.setStrokeWidth(this.strokeWidth);
            this.slightlyLowPaint.setAntiAlias(true);

            defaultPaint = new Paint();
            this.defaultPaint.setColor(normal);
            this.defaultPaint.setStyle(Paint.Style.FILL);
            this.defaultPaint.setStrokeWidth(this.strokeWidth);
            this.defaultPaint.setAntiAlias(true);

            slightlyHighPaint = new Paint();
            this.slightlyHighPaint.setColor(slightlyHigh);
            this.slightlyHighPaint.setStyle(Paint.Style.FILL);
            this.slightlyHighPaint.setStrokeWidth(this.strokeWidth);
            this.slightlyHighPaint.setAntiAlias(true);

            highTensionPaint = new Paint();
            this.highTensionPaint.setColor(high);
            this.highTensionPaint.setStyle(Paint.Style.FILL);
            this.highTensionPaint.setStrokeWidth(this.strokeWidth);
            this.highTensionPaint.setAntiAlias(true);

            circlePaint = new Paint();
            this.circlePaint.setColor(circleColor);
            this.circlePaint.setStyle(Paint.Style.STROKE);
            this.circlePaint.setStrokeWidth(this.strokeWidth);
            this.circlePaint.setStrokeCap(Paint.Cap.ROUND);
            this.circlePaint.setAntiAlias(true);

            textPaint = new TextPaint();
            this.textPaint.setColor(textColor);
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTextSize(textSize);
            this.textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.textBounds = new Rect();
            this.circleBounds = new RectF();

            // Placeholder geometry, used only until onSizeChanged supplies the real size.
            this.centerX = 100.0f;
            this.centerY = 100.0f;
            this.circleRadius = 50.0f;
        } finally {
            // Recycled in finally, so the TypedArray is released even if an attribute read throws.
            theAttrs.recycle();
        }
    }

    /**
     * Replaces the list with spokesTotal zeros and clears centre and range, so every dot is drawn
     * on the circle with defaultPaint. For example, 16 spokes gives sixteen 0.0 entries.
     */
    public final void resetTensions() {
        double[] temp = new double[this.spokesTotal];
        Arrays.fill(temp,0);
        this.tensions.clear();
        this.tensions.addAll(ArraysKt.asList(temp));
        this.tensionCenter = 0;
        this.tensionRange = 0;
    }

    public final void setTensions(List<? extends Number> tensions, int currentSpoke, double center, double range) {
        Intrinsics.checkNotNullParameter(tensions, "tensions");
        // A list of the wrong length is ignored and the previous data stays drawn.
        if (tensions.size() != this.spokesTotal) {
            return;
        }
        this.tensions.clear();
        Iterator iterator = tensions.iterator();
        while (iterator.hasNext()) {
            double value = ((Number) iterator.next()).doubleValue();
            this.tensions.add((Double) value);
        }
        this.currentSpoke = currentSpoke;
        this.tensionRange = range;
        this.tensionCenter = center;
        invalidate();
        requestLayout();
    }

    private double getAngle() {
        // 2π split evenly between spokes: 16 spokes gives about 0.3927 rad, or 22.5°, per step.
        return 6.283185307179586d / this.tensions.size();
    }

    public final int getCurrentSpoke() {
        return this.currentSpoke;
    }

    public final int getIncrementedCurrentSpoke() {
        // Wraps around the wheel: with 16 spokes, 16 gives 1 and 5 gives 6.
        return this.currentSpoke == this.spokesTotal ? 1 : this.currentSpoke + 1;
    }

    public final double getCurrentTension() {
        return this.tensions.get(this.currentSpoke - 1).doubleValue();
    }

    public final List<Double> getTensions() {
        // Returns the backing list itself, so changes made through it show on the next draw.
        return this.tensions;
    }

    public final void setCurrentSpoke(int spoke) {
        this.currentSpoke = spoke;
        invalidate();
        requestLayout();
    }

    public final void setCurrentSpokeClickListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.spokeClickListener = listener;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float value) {
        // Animates from the current progress to value over 750 ms, with each frame handled by
        // AnimatorUpdateDispatcher; this method does not assign the field.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, value);
        animator.setDuration(750L);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        animator.start();
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // In mode 1073741824 the spec size is taken as is; in mode Integer.MIN_VALUE the
        // padding-based minimum is capped by it; otherwise the minimum stays.
        if (widthMode == 1073741824) {
            desiredWidth = widthSize;
        } else if (widthMode == Integer.MIN_VALUE) {
            desiredWidth = Math.min(desiredWidth, widthSize);
        }
        // Height is set equal to width and heightMeasureSpec is ignored, keeping the view square
        // so the circle fits.
        setMeasuredDimension(desiredWidth, desiredWidth);
    }

    @Override
    public final void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        // Leaves a margin of three dot radii for dots pushed outward by up to two dot radii. For
        // example, width 600 and dotRadius 5 give centre (300, 300) and radius 285.
        float circleRadius = (width / 2.0f) - (this.dotRadius * 3.0f);
        this.circleRadius = circleRadius;
        this.circleBounds.set(this.centerX - circleRadius, this.centerY - circleRadius,
                this.centerX + circleRadius, this.centerY + circleRadius);
        super.onSizeChanged(width, height, previousWidth, previousHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint tensionPaint;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.circlePaint);
        double angle = getAngle();
        int index = 0;
        for (Number tension : this.tensions) {
            index++;
            double value = tension.doubleValue();
            // With centre 100 and range 10: 85 is low (below 90), 93 is slightly low (below 95),
            // 100 is default, 106 is slightly high (above 105), and 112 is high (above 110).
            if (this.tensionRange == 0.0d) {
                tensionPaint = this.defaultPaint;
            } else if (value < this.tensionCenter - this.tensionRange) {
                tensionPaint = this.lowTensionPaint;
            } else if(value < this.tensionCenter - this.tensionRange/2) {
                tensionPaint = this.slightlyLowPaint;
            } else if (value > this.tensionCenter + this.tensionRange) {
                tensionPaint = this.highTensionPaint;
            } else if(value > this.tensionCenter + this.tensionRange/2) {
                tensionPaint = this.slightlyHighPaint;
            } else {
                tensionPaint = this.defaultPaint;
            }

            // radial offset of the dot, proportional to the deviation and limited to two dot radii
            float limit = 2*this.dotRadius;
            // Labels sit four dot radii inside the circle, twice the largest inward shift, so they
            // clear the dots.
            float equivalent = 2*limit;
            float delta = 0.0f;
            // The guard avoids dividing by zero. For example, dotRadius 5 gives limit 10; with
            // centre 100 and range 10, a value of 105 moves 5 px outward, and 130 gives 30, which
            // is clamped to 10.
            if (this.tensionRange > 0.0d) {
                delta = (float) (limit*(value - this.tensionCenter) / this.tensionRange);
            }
            if (delta > limit) {
                delta = limit;
            } else if (delta < -limit) {
                delta = -limit;
            }

            // Spoke 1 is at angle 0. y subtracts the sine because screen y grows downward, so
            // higher spokes climb upward from their start side.
            double temp = (index - 1) * angle;
            float cosValue = this.clockwise ? (float)(-Math.cos(temp)) : (float)(Math.cos(temp));
            float x = this.centerX + (this.circleRadius + delta)*cosValue;
            float y = this.centerY - (this.circleRadius + delta)* (float)(Math.sin(temp));

            canvas.drawCircle(x, y, this.dotRadius/2, tensionPaint);
            if (index == this.currentSpoke) {
                // The band's paint is shared by all its dots, so it is set back to FILL after the
                // ring; otherwise later dots would be drawn as outlines.
                tensionPaint.setStyle(Paint.Style.STROKE);
                tensionPaint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(x, y, 4 *strokeWidth+this.dotRadius/2, tensionPaint);
                tensionPaint.setStyle(Paint.Style.FILL);
            }

            String indexStr = String.valueOf(index);
            this.textPaint.getTextBounds(indexStr, ZERO_VALUE, indexStr.length(), this.textBounds);
            // Subtracting the text bounds' exact centre centres the digits on the label point.
            float textX = (this.centerX + (this.circleRadius - equivalent)*cosValue)-this.textBounds.exactCenterX();
            float textY = (this.centerY - (this.circleRadius - equivalent)* (float)(Math.sin(temp)))-this.textBounds.exactCenterY();
            canvas.drawText(String.valueOf(index),
                    textX,
                    textY,
                    this.textPaint);
        }
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        // Action 0 returns true. A null event, or any action other than 0 or 1, returns false.
        // Only action 1 picks a spoke.
        if (action != null && action.intValue() == 0) {
            return true;
        } else if (action == null || action.intValue() != 1) {
            return false;
        } else {
            double angle = getAngle();
            float deltaX = event.getX() - this.centerX;
            // y is negated so that up is positive, matching the sine direction used in onDraw.
            float deltaY = -(event.getY() - this.centerY);
            // A tap within dotRadius of the centre picks no spoke but still counts as a click.
            if (((float) Math.sqrt(deltaX * deltaX + deltaY * deltaY)) > this.dotRadius) {
                // map the touch angle to the 1-based number of the nearest spoke
                float r_theta = (float) Math.atan2(deltaY, this.clockwise? -deltaX : deltaX);
                int spoke;
                // With 16 spokes (a ≈ 0.3927): θ = -0.1 gives ceil(0.75) = 1, which stays 1; θ =
                // -0.5 gives ceil(1.77) = 2, which becomes 1+16-2+1 = 16, the spoke drawn at angle
                // -a.
                if (r_theta < 0) {
                    spoke = MathKt.roundToInt(
                            (Math.ceil(-(r_theta - angle / 2)/ angle)));
                    if (spoke > 1) {
                        spoke = 1 + this.spokesTotal - spoke + 1;
                    }
                } else {
                    // For θ from 0 to π, each spoke covers ±a/2 around its own angle: θ = 0 gives
                    // ceil(0.5) = 1, and θ = 0.5 gives ceil(1.77) = 2.
                    spoke = MathKt.roundToInt(Math.ceil((r_theta + angle / 2)/ angle));
                }

                Function1 listener = this.spokeClickListener;
                if (listener != null) {
                    listener.invoke(spoke);
                }
                // performClick also runs any OnClickListener set on this view.
                super.performClick();
                return true;
            }
            super.performClick();
            return true;
        }
    }

    public final void setSpokesTotal(int spokesTotal) {
        // Only counts from 3 to 64 that differ from the current one are applied.
        if (spokesTotal > 64 || spokesTotal < 3 || spokesTotal == this.spokesTotal) {
            return;
        }
        this.spokesTotal = spokesTotal;
        resetTensions();
        // After onSizeChanged, centerX is half the width, so this matches the radius formula used
        // there.
        this.circleRadius = this.centerX - (this.dotRadius *3.0f);
        this.circleBounds.set(this.centerX - this.circleRadius, this.centerY - this.circleRadius,
                this.centerX + this.circleRadius, this.centerY + this.circleRadius);

        invalidate();
        requestLayout();
    }

}
