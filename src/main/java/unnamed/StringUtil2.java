package unnamed;

public class StringUtil2 {

    public static boolean isBlankOrNull(String s) {
        return StringFormatter.isBlankOrNull(s);
    }
}
