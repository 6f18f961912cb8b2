/*
 * Adapts a binary function so that invoke(first, second) returns get(first, second), while
 * getDelegate and getGetter forward to the object getTarget returns, cast to BinaryFunction;
 * computeTarget supplies a target through FunctionUtils.resolve(this).
 */
package unnamed;

public abstract class BaseRequestBuilder extends AbstractBinaryFunction implements BinaryFunction {
    @Override
    public Object invoke(Object first, Object second) {
        return this.get(first, second);
    }

    @Override
    @SinceVersion(
            version = "1.1"
    )
    public Object getDelegate(Object first, Object second) {
        return ((BinaryFunction)this.getTarget()).getDelegate(first, second);
    }

    @Override
    public Accessor computeTarget() {
        return FunctionUtils.resolve(this);
    }

    @Override
    public BinaryFunction.Getter getGetter() {
        return ((BinaryFunction)this.getTarget()).getGetter();
    }
}
