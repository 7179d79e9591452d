package app.screens;

/** What app.ui2.ActionClickListener forwards a click to for any kind but 0. */
public interface ActionTarget {
    void performAction();
}
