// Stand-in for greenrobot EventBus.getDefault() under another name: getInstance() is the default greenrobot bus.
package eventbus;

public final class EventBus {

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
