// Plain stand-in for the ad SDK's internals (serving no ad): the client's shared objects.
package adsclient;

import java.util.concurrent.Executors;

import com.google.android.gms.internal.ads.ma0;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ma0 util = new ma0(Executors.newSingleThreadExecutor());
}
