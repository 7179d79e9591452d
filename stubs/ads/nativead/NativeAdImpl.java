// Plain stand-in for the ad SDK's internals (serving no ad): a native ad and its delegate, handed in by the SDK.
package ads.nativead;

import com.google.android.gms.internal.ads.nu;

public class NativeAdImpl {
    public nu delegate;
}
