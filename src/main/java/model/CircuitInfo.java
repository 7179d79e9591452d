package model;

/** One item of a group, as read from the content database's table i; content is its HTML description. */
public final class CircuitInfo {

    public final int hint;
    public final String name;
    public final String title;
    public final String content;
    public final Group group;
    public final int icon;
    public final boolean isFavorite;

    public CircuitInfo(int hint, String name, String title, String content, Group group, int icon, boolean isFavorite) {
        this.hint = hint;
        this.name = name;
        this.title = title;
        this.content = content;
        this.group = group;
        this.icon = icon;
        this.isFavorite = isFavorite;
    }
}
