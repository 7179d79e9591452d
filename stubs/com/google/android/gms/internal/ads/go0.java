// Plain stand-in for the ad SDK's internals (serving no ad): a result.
package com.google.android.gms.internal.ads;

public class go0 {
}
