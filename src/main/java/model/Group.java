package model;

import java.util.ArrayList;

/** A group of items on the start screen, as read from the content database's table g. */
public final class Group {

    public final int id;
    public final int icon;
    public final String name;
    public final ArrayList<CircuitInfo> circuits = new ArrayList<>();

    public Group(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    /** The name up to its first ';', as the list and the action bar show it. */
    public String title() {
        return name.split(";", -1)[0];
    }
}
