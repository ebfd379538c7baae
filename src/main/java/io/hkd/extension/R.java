package io.hkd.extension;

/**
 * Resources of the view extensions (FadeKt): the view tag keys of a running fade. Ids pinned like
 * the other R classes of the tree; declared in res/values/demo_rest.xml.
 */
public final class R {
    private R() {}

    public static final class id {
        public static int widget_util_id_fade_animation_tag = 2131362858;
        public static int widget_util_id_fade_end_alpha_tag = 2131362859;

        private id() {}
    }
}
