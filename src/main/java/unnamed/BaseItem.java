/*
 * The id is fixed at construction; name, type and description come from each subclass.
 */
package unnamed;

/**
 * An item with an id; each kind of item gives its name, type and description.
 */
public abstract class BaseItem {
    public final int id;

    public BaseItem(int id) {
        this.id = id;
    }

    public abstract String getName();

    public abstract ItemType getType();

    public abstract String getDescription();
}
