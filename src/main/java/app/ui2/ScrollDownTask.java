package app.ui2;

public final class ScrollDownTask implements Runnable {
    public final CalcFragment fragment;

    public ScrollDownTask(CalcFragment calcFragment) {
        this.fragment = calcFragment;
    }

    @Override
    public final void run() {
        int i = CalcFragment.MODE_NONE;
        CalcFragment calcFragment = this.fragment;
        // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom.
        calcFragment.getBinding().scrollView.fullScroll(130);
    }
}
