// Plain stand-in for the ad SDK's internals (serving no ad): a result that is ready later.
package com.google.android.gms.internal.ads;

public class m62 {
}
