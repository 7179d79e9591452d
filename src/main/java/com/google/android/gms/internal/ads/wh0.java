package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup under the name the app's bindings call it by (not ad code): ViewBindings.findChildViewById. */
public final class wh0 {

    private wh0() {}

    public static View a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
