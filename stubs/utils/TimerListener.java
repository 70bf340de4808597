// Stand-in for Firebase In-App Messaging's timer callback: told when the impression timer runs out.
package utils;

public interface TimerListener {

    void onImpressionTimerFinish();
}
