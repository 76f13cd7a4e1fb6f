package animation;

import androidx.compose.animation.core.AnimationConstants;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

/**
 * {@code tween(durationMillis, delayMillis, easing)}; bits 1, 2 and 4 of {@code defaults} leave the
 * duration, the delay and the easing at tween's defaults.
 */
public final class FloatSpec {
    private FloatSpec() {}

    public static TweenSpec<Object> tween(int durationMillis, int delayMillis, Easing easing, int defaults) {
        return AnimationSpecKt.tween(
                (defaults & 1) != 0 ? AnimationConstants.DefaultDurationMillis : durationMillis,
                (defaults & 2) != 0 ? 0 : delayMillis,
                (defaults & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }
}
