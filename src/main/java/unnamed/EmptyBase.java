package unnamed;

/**
 * Base of the empty holders, such as EggEmptyHolder.
 */
public class EmptyBase {
}
