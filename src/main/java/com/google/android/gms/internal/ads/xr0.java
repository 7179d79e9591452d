package com.google.android.gms.internal.ads;

import kotlin.text.CharsKt;

/** The app's own digit helper (R8 put it in this package): the value of a decimal digit character. */
public final class xr0 {

    private xr0() {}

    public static int a(char digit) {
        return CharsKt.digitToInt(digit);
    }
}
