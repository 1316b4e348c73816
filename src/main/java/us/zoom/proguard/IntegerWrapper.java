package us.zoom.proguard;

/**
 * Hands on a boxed resource id as it is; null stays null.
 */
public class IntegerWrapper {
    public static Integer wrap(Integer value) {
        return value;
    }
}
