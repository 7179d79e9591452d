package com.google.android.gms.internal.ads;

/** The app's own string helper (R8 put it in this package): appends two parts and returns the text. */
public final class h20 {

    private h20() {}

    public static String b(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
