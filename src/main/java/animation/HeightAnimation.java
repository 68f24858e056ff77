/*
 * Animates a view's layout height linearly from its height at construction time to a target height
 * over 300 ms. On each frame it rewrites the view's layout params and asks for a new layout.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    //
    // ===========================================================
    // Fields
    // ===========================================================
    //

    // Atributos que sofrerão a animação.
    public final float targetHeight;
    public final float startHeight;
    public final View view;

    //
    // ===========================================================
    // Constructors
    // ===========================================================
    //

    public HeightAnimation(View view, float targetHeight) {
        this.targetHeight = targetHeight;

        // The start height is read once, here, so the view must already be laid out. A view that
        // has not been measured reports 0, and the animation then starts from 0.
        this.startHeight = view.getHeight();
        this.view = view;

        this.setDuration(300);
    }

    //
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    //

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With start 100, target 300 and time 0.5 the height is 100 + 200 * 0.5 = 200. The int
        // cast truncates any fraction.
        this.view.getLayoutParams().height = (int) (this.startHeight + (this.targetHeight - this.startHeight) * interpolatedTime);
        // Without this call the new height would wait until something else triggers a layout pass.
        this.view.requestLayout();
    }
}
