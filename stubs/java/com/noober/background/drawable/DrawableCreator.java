// A stand-in for the BackgroundLibrary's DrawableCreator (com.noober.background, not served): builds a
// GradientDrawable of the given shape, fill, stroke, corners and padding, or, with enabled/unenabled
// drawables, a StateListDrawable that shows one while the view is enabled and the other otherwise.
package com.noober.background.drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {
    /**
     * Only Rectangle and Oval here; BackgroundLibrary's Shape also offers Line and Ring.
     */
    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private float cornersRadius;
        private Rect padding;
        private Drawable enabledDrawable;
        private Drawable unEnabledDrawable;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setPadding(float left, float top, float right, float bottom) {
            padding = new Rect((int) left, (int) top, (int) right, (int) bottom);
            return this;
        }

        public Builder setEnabledDrawable(Drawable drawable) {
            enabledDrawable = drawable;
            return this;
        }

        public Builder setUnEnabledDrawable(Drawable drawable) {
            unEnabledDrawable = drawable;
            return this;
        }

        public Drawable build() {
            if (enabledDrawable != null || unEnabledDrawable != null) {
                StateListDrawable states = new StateListDrawable();
                if (enabledDrawable != null) states.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
                if (unEnabledDrawable != null) states.addState(new int[]{-android.R.attr.state_enabled}, unEnabledDrawable);
                return states;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (solidColor != null) drawable.setColor(solidColor);
            if (strokeColor != null) drawable.setStroke((int) strokeWidth, strokeColor);
            if (cornersRadius > 0) drawable.setCornerRadius(cornersRadius);
            if (padding == null) return drawable;
            return new InsetDrawable(drawable, 0) {
                @Override
                public boolean getPadding(Rect out) {
                    out.set(padding);
                    return true;
                }
            };
        }
    }
}
