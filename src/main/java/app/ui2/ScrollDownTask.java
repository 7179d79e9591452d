/*
 * Runnable that scrolls CalcFragment's scroll view to its bottom, reading the binding only when
 * run, so it can be posted to run later.
 */
package app.ui2;

import android.view.View;

public final class ScrollDownTask implements Runnable {
    public final CalcFragment fragment;

    public ScrollDownTask(CalcFragment calcFragment) {
        this.fragment = calcFragment;
    }

    @Override
    public final void run() {
        // The scroll view jumps to its bottom.
        fragment.getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
