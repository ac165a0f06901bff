// Stand-in for the tutorial library: one page of a TutorialActivity.
package com.hololo.tutorial.library;

import java.io.Serializable;

public class Step implements Serializable {
    String title;
    String content;
    int backgroundColor;
    int drawable;
    String buttonTitle;

    public static class Builder {
        private final Step step = new Step();

        public Builder setTitle(String title) {
            step.title = title;
            return this;
        }

        public Builder setContent(String content) {
            step.content = content;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            step.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDrawable(int drawable) {
            step.drawable = drawable;
            return this;
        }

        public Builder setButtonTitle(String buttonTitle) {
            step.buttonTitle = buttonTitle;
            return this;
        }

        public Step build() {
            return step;
        }
    }
}
