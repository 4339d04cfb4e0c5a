package spokepattern;

import android.view.ScaleGestureDetector;

import com.dorvator.spokecalculator.features.shared.views.WheelSpokePatternView;

/** Pinch zoom of the pattern view, from the whole wheel (1) up to the hub filling the view (fitScale). */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final WheelSpokePatternView view;

    public ScaleGestureListener(WheelSpokePatternView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoom = Math.max(1.0f, Math.min(view.zoom * detector.getScaleFactor(), Math.max(1.0f, view.fitScale)));
        view.invalidate();
        return true;
    }
}
