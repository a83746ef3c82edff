// Stand-in for the Google Mobile Ads AdRequest: carries nothing, as no ad service exists here.
package com.google.android.gms.ads;

/** An empty ad request. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest; its settings are ignored. */
    public static class Builder {
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
