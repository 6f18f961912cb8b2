/*
 * A BaseNode that passes its arguments through and always reports level 4.
 */
package unnamed;

public class LevelFourNode extends BaseNode {

    public LevelFourNode(NodeArgs nodeArgs) {
        super(nodeArgs);
    }

    @Override
    public int getLevel() {
        return 4;
    }

}
