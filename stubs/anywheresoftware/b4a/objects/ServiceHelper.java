// Stand-in for the B4A runtime's ServiceHelper: starter-service hook of activities (goGolf's own replacement, see README).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        // true: the activity goes on with its own layout wait; nothing waits for the starter service.
        public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean dontWait) { return true; }
    }
}
