package model;

/** One unit an InputView offers: its label, the factor to the base unit, and whether it is checked. */
public final class ChoiceOption {

    public final String label;
    public final double factor;
    public boolean checked;

    public ChoiceOption(String label, double factor, boolean checked) {
        this.label = label;
        this.factor = factor;
        this.checked = checked;
    }
}
