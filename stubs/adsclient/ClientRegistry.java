// Plain stand-in for the ad SDK's internals (serving no ad): the client's shared objects.
package adsclient;

import com.google.android.gms.internal.ads.ma0;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public ma0 util;
}
