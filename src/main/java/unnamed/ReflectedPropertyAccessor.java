/*
 * A property reference built from an owner container, a name and a signature, which it returns
 * unchanged; get reads the value by calling the getter with the given receiver.
 */
package unnamed;

public class ReflectedPropertyAccessor extends PropertyReference {
    public final DeclarationContainer container;
    public final String name;
    public final String signature;

    public ReflectedPropertyAccessor(DeclarationContainer container, String name, String signature) {
        this.container = container;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object get(Object receiver) {
        return this.getGetter().call(receiver);
    }

    @Override
    public DeclarationContainer getOwner() {
        return container;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSignature() {
        return signature;
    }
}
