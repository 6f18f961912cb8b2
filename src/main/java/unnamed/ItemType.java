package unnamed;

/**
 * The type of a BaseItem.
 */
public class ItemType {
}
