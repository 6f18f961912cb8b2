// Stand-in for the MobLink scene receiver (not served by any registry).
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
