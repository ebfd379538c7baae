/*
 * Fades views in or out with a ViewPropertyAnimator, keeping the pending target visibility and end
 * alpha in view tags. Repeated calls with the same target are ignored, and a cancel can jump
 * straight to the end state. fadeTo sets the tags and starts the animation, its end action clears
 * the in-flight tag, and cancelFade and cancelFadeRecursively read the tags to finish early.
 */
package io.hkd.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Holds the Boolean target of a running fade, or null when none is running.
 */
private val fadeAnimationTag = R.id.widget_util_id_fade_animation_tag

private val fadeEndAlphaTag = R.id.widget_util_id_fade_end_alpha_tag

/**
 * 渐隐视图变为可视或不可见
 *
 * @receiver View 渐隐视图
 * @param visible Boolean 是否可视
 * @param duration Long 动画时长
 * @param startDelay Long 动画开始的延时
 * @param toAlpha Float 最终目标透明度
 */
fun View.fadeTo(visible: Boolean, duration: Long = 500, startDelay: Long = 0, toAlpha: Float = 1f) {
    // 说明视图与target visibility 一致且没有动画，自然没有fade的必要
    if (visible == (visibility == View.VISIBLE) && animation == null && getTag(fadeAnimationTag) == null) {
        // 避免该view设置了fade动画，还没渐变变为不可见，此时visibility VISIBLE，但是后续判断却走到了这里。会导致该view直接变为不可见。
        return
    }

    // 说明视图动画在进行中且bool状态跟当前setFade bool状态一致。
    if (getTag(fadeAnimationTag) == visible) {
        return
    }
    setTag(fadeAnimationTag, visible)
    setTag(fadeEndAlphaTag, toAlpha)
    // A view already at full alpha would show no fade-in, so it starts from 0.
    if (visible && alpha == 1f) {
        alpha = 0f
    }
    this.animate()
        .alpha(if (visible) toAlpha else 0f)
        .withStartAction {
            if (visible) {
                visibility = View.VISIBLE
            }
        }
        .withEndAction {
            setTag(fadeAnimationTag, null)
            // A view that is no longer attached keeps its visibility when the fade-out ends.
            if (this.isAttachedToWindow && !visible) {
                visibility = View.GONE
            }
        }
        .setInterpolator(FastOutSlowInInterpolator())
        .setDuration(duration)
        .setStartDelay(startDelay)
        .start()
}

/**
 * 取消当前的视图渐变动画
 * @receiver View
 */
fun View.cancelFade() {
    (getTag(fadeAnimationTag) as? Boolean)?.let { show ->
        animate().cancel()
        visibility = if (show) View.VISIBLE else View.GONE
        // A fade-in ends at the stored toAlpha, or at 1 if that tag is missing.
        alpha = if (show) (getTag(fadeEndAlphaTag) as? Float) ?: 1f else 0f
        setTag(fadeAnimationTag, null)
    }
}

/**
 * 取消当前以及子View的渐变动画
 * @receiver View
 */
fun View.cancelFadeRecursively() {
    cancelFade()
    (this as? ViewGroup)?.children?.forEach {
        it.cancelFadeRecursively()
    }
}
