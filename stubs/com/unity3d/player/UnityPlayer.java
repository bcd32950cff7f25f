// Stand-in for the Unity engine's player (com.unity3d.player, shipped inside Unity builds, not
// served by any registry). There is no Unity scene behind it: the messages sent to the scene are
// recorded in a list that tests can read.
package com.unity3d.player;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Unity player of one activity or wallpaper engine. */
public class UnityPlayer {
    /** Each message sent, as {gameObject, method, argument}, oldest first. */
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
    }

    /** Calls method on the named object of the scene with one text argument. */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        sentMessages.add(new String[] {gameObject, method, argument});
    }
}
