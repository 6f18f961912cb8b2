/*
 * Adapts a property reference to MutableProperty1: invokeWith and the getter and setter are
 * forwarded to the object returned by getReflected, while invokeRaw reads the value through this
 * class's own get(target). Those casts throw ClassCastException if getReflected yields anything
 * other than a MutableProperty1.
 */
package unnamed;

public abstract class AbstractFunctionWrapper extends MutablePropertyRef implements MutableProperty1 {
    public AbstractFunctionWrapper() {

    }

    @Override
    @SinceVersion(version = "1.1")
    public Object invokeWith(Object target) {
        return ((MutableProperty1) this.getReflected()).invokeWith(target);
    }

    @Override
    public Object invokeRaw(Object target) {
        return this.get(target);
    }

    @Override
    public ReflectedCallable asFunctionReference() {
        return Reflections.resolve(this);
    }

    @SinceVersion(version = "1.1")
    public AbstractFunctionWrapper(Object target) {
        super(target);
    }

    @Override
    public Property1.Getter getGetter() {
        return ((MutableProperty1) this.getReflected()).getGetter();
    }

    @Override
    public MutableProperty1.Setter getSetter() {
        return ((MutableProperty1) this.getReflected()).getSetter();
    }
}
