// Stand-in for greenrobot EventBus.getDefault() under another name: hands out the default bus.
package bus;

import events.MessageBus;

public final class BusProvider {

    private static final MessageBus bus = new MessageBus();

    private BusProvider() {
    }

    public static MessageBus getDefault() {
        return bus;
    }
}
