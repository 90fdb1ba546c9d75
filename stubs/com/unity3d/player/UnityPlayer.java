// Stand-in for the Unity engine, which can't run here. Unity hands a message to the game object of
// the given name; here that name is a class name, and its public static method(String) of the
// message's name receives the data (the game's side, in example/).
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        try {
            // Runs at once here; Unity queues it for later.
            Class.forName(gameObject).getMethod(methodName, String.class).invoke(null, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no receiver " + gameObject + "." + methodName, e);
        }
    }
}
