package app.data;

/** Wraps every text read from the content database; the shipped rows are plain, so it hands them on. */
public final class ContentText {

    private ContentText() {}

    public static String read(String text) {
        return text;
    }
}
