/*
 * Describes a named group of shape content factories with a hidden flag, and none of its fields
 * change after construction. create hands the whole group to a new GroupContent for the given
 * drawable and layer. toString lists the child shapes by converting them to an array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentFactory {
    /**
     * The name of the shape group
     */
    public final String name;

    /**
     * Child factories, stored as the list that was passed in, with no copy made.
     */
    public final List<ContentFactory> shapes;

    /**
     * Whether the shape group should be hidden.
     */
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentFactory> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public DrawContent create(
            AnimDrawable drawable, DrawableLayer layer) {
        return new GroupContent(drawable, layer, this);
    }

    public List<ContentFactory> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the shape group should be hidden.
     */
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        return "ShapeGroup{" +
                "name='" + name + "'" +
                " Shapes: " + Arrays.toString(shapes.toArray()) +
                '}';
    }
}
