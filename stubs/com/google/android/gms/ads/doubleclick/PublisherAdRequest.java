// Stand-in for play-services-ads' PublisherAdRequest: an empty request for the ad stand-ins.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
