/*
 * Event carrying a gift id and its key count, both as strings set once in the constructor.
 */
package unnamed;

public class KeyNumChangedEvent {

    public String libaoId;
    public String keyNum;

    public KeyNumChangedEvent(String libaoId, String keyNum) {
        this.libaoId = libaoId;
        this.keyNum = keyNum;
    }

    public String getLibaoId() {
        return libaoId;
    }

    public String getKeyNum() {
        return keyNum;
    }
}
