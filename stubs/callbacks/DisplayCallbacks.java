// Stand-in for Firebase In-App Messaging FirebaseInAppMessagingDisplayCallbacks: told that the message on screen was seen.
package callbacks;

public interface DisplayCallbacks {

    void impressionDetected();
}
