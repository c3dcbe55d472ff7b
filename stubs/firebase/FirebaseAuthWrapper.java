// Stand-in for Google/Firebase sign-in (starter._fbauth): no sign-in service is rebuilt here; it only
// keeps whether a Google user is signed in, and SignOutFromGoogle signs that user out.
package firebase;

public class FirebaseAuthWrapper {
    public boolean SignedIn = false;

    public void SignOutFromGoogle() {
        SignedIn = false;
    }
}
