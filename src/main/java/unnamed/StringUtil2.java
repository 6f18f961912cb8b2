package unnamed;

public class StringUtil2 extends StringFormatter {
}
