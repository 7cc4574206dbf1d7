// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide.model;

/** How a highlight is explained: the guide layout placed beside it. */
public final class HighlightOptions {

    private final RelativeGuide relativeGuide;

    private HighlightOptions(RelativeGuide relativeGuide) {
        this.relativeGuide = relativeGuide;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    public static final class Builder {
        private RelativeGuide relativeGuide;

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            this.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(relativeGuide);
        }
    }
}
