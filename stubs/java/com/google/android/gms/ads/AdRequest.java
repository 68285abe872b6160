// Stand-in for the ads SDK (not served here): it serves no ad, every load reports "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addKeyword(String keyword) {
            // Drops the keyword, unlike the SDK, which adds it to the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
