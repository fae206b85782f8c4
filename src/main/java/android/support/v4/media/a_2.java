package android.support.v4.media;

import com.google.android.gms.ads.AdRequest;

/** The ad request the screens load their ads with. */
public final class a_2 {
    private a_2() {
    }

    public static AdRequest a() {
        return new AdRequest.Builder().build();
    }
}
