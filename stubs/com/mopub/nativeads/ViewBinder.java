// Stand-in for the MoPub SDK, which can't be had here.
// The ids of the views that a static native ad renders into; this stand-in renders only the call
// to action.
package com.mopub.nativeads;

public class ViewBinder {
    final int callToActionId;

    private ViewBinder(Builder builder) {
        callToActionId = builder.callToActionId;
    }

    public static final class Builder {
        private int callToActionId;

        /**
         * The layout id is ignored here.
         */
        public Builder(int layoutId) {
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
