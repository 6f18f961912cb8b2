package unnamed;

public final class MathConstants extends MathConstantsBase {

    /**
     * The `Double` value that is closer than any other to _e_, the base of the natural logarithms.
     */
    public static final double E = 2.718281828459045;

    /**
     * The `Double` value that is closer than any other to _pi_, the ratio of the circumference of a circle to its diameter.
     */
    public static final double PI = 3.141592653589793;

    /**
     * Both noop methods have empty bodies, so calling either one has no effect.
     */
    @SinceVersion(version = "1.2")
    public static void noopFirst() {}

    @SinceVersion(version = "1.2")
    public static void noopSecond() {}

}
