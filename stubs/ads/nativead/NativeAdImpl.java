// Plain stand-in for the ad SDK's internals (serving no ad): a native ad and its delegate.
package ads.nativead;

import com.google.android.gms.internal.ads.nu;

public class NativeAdImpl {
    public final nu delegate;

    public NativeAdImpl(nu delegate) {
        this.delegate = delegate;
    }
}
