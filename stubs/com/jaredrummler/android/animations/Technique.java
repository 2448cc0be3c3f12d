// Stand-in for jaredrummler android-animations' com.jaredrummler.android.animations.Technique
// (the library is not served by any registry). Only the techniques the app plays are here.
package com.jaredrummler.android.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Technique {
    ZOOM_OUT,
    ZOOM_OUT_DOWN;

    public AnimationComposer getComposer() {
        return new AnimationComposer(this);
    }

    /** Called when an animation ends. */
    public interface AnimatorCallback {
        void call(Animator animator);
    }

    /** Builds and plays one technique on a view. */
    public static final class AnimationComposer {
        private final Technique technique;
        private long duration = 1000;
        private AnimatorCallback onEnd;

        AnimationComposer(Technique technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long millis) {
            duration = millis;
            return this;
        }

        public AnimationComposer onEnd(AnimatorCallback callback) {
            onEnd = callback;
            return this;
        }

        public AnimatorSet playOn(View target) {
            AnimatorSet set = new AnimatorSet();
            if (technique == ZOOM_OUT_DOWN) {
                // The last translationY stop here is the view's own height plus its top, whereas
                // the library's ZoomOutDown ends at the parent's height minus the view's top, so
                // the drop distance differs.
                set.playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                        ObjectAnimator.ofFloat(target, "translationY", 0, -60, target.getHeight() + target.getTop()));
            } else {
                set.playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                        ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                        ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0));
            }
            set.setDuration(duration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onEnd != null) onEnd.call(animation);
                }
            });
            set.start();
            return set;
        }
    }
}
