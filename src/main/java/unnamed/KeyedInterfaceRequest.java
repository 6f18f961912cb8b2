/*
 * Interface request that only supplies its fixed, encoded interface key.
 */
package unnamed;

public class KeyedInterfaceRequest extends BaseInterfaceRequest {
    @Override
    public String getInterfaceKey() {
        return "YXBpL2NvbW11bml0eS9pbmRleC9sYXRlc3Q=";
    }
}
