// Stand-in for Firebase Auth's App Check state object: nothing is held, as no App Check runs here.
package auth;

public class AppCheckState {
}
