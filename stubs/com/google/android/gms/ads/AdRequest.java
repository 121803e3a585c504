// Stand-in for play-services-ads' AdRequest: an empty request for the ad stand-ins.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
