package unnamed;

/**
 * The arguments a BaseNode is made from.
 */
public class NodeArgs {
}
