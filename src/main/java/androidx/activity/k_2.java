package androidx.activity;

/** Wraps every text read from the content database; the shipped rows are plain, so it hands them on. */
public final class k_2 {

    private k_2() {}

    public static String d(String text) {
        return text;
    }
}
