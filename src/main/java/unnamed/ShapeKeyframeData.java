/*
 * The constructor builds one path keyframe pair and one position keyframe pair for each ShapeData,
 * and the getters return those lists.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframeData {
  public final List<ShapeData> shapeData;
  public final List<KeyframePair<PathData, Path>> paths;

  public final List<KeyframePair<Integer, Integer>> positions;

  public ShapeKeyframeData(List<ShapeData> shapeData) {
    this.shapeData = shapeData;
    paths = new ArrayList<>(shapeData.size());
    positions = new ArrayList<>(shapeData.size());
    // After construction, index i of paths and of positions matches shapeData entry i, because
    // both are appended in this same loop.
    for (int i = 0; i < shapeData.size(); i++) {
      paths.add(shapeData.get(i).getPath().createKeyframePair());
      positions.add(shapeData.get(i).getPosition().createKeyframePair());
    }
  }

  public List<KeyframePair<PathData, Path>> getPaths() {
    return paths;
  }

  public List<ShapeData> getShapeData() {
    return shapeData;
  }

  public List<KeyframePair<Integer, Integer>> getPositions() {
    return positions;
  }
}
