/*
 * Keeps the NodeArgs it was built with for life; subclasses report their level.
 */
package unnamed;

/**
 * A node of a tree, made from its NodeArgs; each kind of node says its level.
 */
public abstract class BaseNode {
    public final NodeArgs nodeArgs;

    public BaseNode(NodeArgs nodeArgs) {
        this.nodeArgs = nodeArgs;
    }

    public abstract int getLevel();
}
