// A plain stand-in for the Unity runtime's player lifecycle listener (com.unity3d.player, not served).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
