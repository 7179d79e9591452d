// Plain stand-in for the ad SDK's internals (serving no ad): a native ad's delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import wrap.IObjectWrapper;

public interface nu {
    void w1(IObjectWrapper scaleType) throws RemoteException;
}
