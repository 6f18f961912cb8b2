/*
 * Holds an item's type, name and description in final fields set once by the constructor, passes
 * the id to BaseItem, and returns the fields through the overridden getters.
 */
package unnamed;

/** An item with a type, a name and a description. */
public class NamedItemWithType extends BaseItem {

    public NamedItemWithType(final int id, final ItemType type, final String name, final String description) {
        super(id);
        this.type = type;
        this.name = name;
        this.description = description;
    }

    public final String name;
    public final String description;
    public final ItemType type;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
