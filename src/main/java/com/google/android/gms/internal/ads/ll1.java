/*
 * Turns an Exception into a fresh nl1(null, 0) after passing it to sa0.e with an empty string; a
 * is the shared instance.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements n02 {
    public static final ll1 a = new ll1();

    @Override
    public final Object apply(Object obj) {
        sa0.e("", (Exception) obj);
        return new nl1(null, 0);
    }
}
