package com.google.android.ads.nativetemplates;

import android.graphics.Color;

/**
 * Stand-in for the native-ad templates' style (not published as a package): only the main
 * background colour, which withMainBackgroundColor() sets to a plain light colour.
 */
public class NativeTemplateStyle {

    int mainBackgroundColor = Color.TRANSPARENT;

    public static class Builder {

        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor() {
            style.mainBackgroundColor = Color.rgb(0xEE, 0xEE, 0xEE);
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
