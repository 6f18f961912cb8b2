/*
 * A mutable holder for two strings, which are reachable both as public fields and through the
 * getters and setters.
 */
package unnamed;

public class StringPair {

    public String first;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String second;
}
