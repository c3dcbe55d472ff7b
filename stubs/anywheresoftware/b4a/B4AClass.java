// Stand-in for the B4A runtime's B4AClass: base of class modules (goGolf's own replacement, see README).
package anywheresoftware.b4a;

public interface B4AClass {
    class ImplB4AClass implements B4AClass {
        public BA ba;

        public ImplB4AClass() {
        }

        // The current activity's BA when one is set, else this class's own BA.
        public BA getActivityBA() {
            BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null ? a : ba;
        }
    }
}
