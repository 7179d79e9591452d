package util;

/** The process-wide instance that ShortWindow creates on first use. */
public final class SharedInstance {
    public static SharedInstance instance;
}
