// Stand-in for the greenrobot EventBus instance under another name: a thin wrapper that posts on EventBus.getDefault().
package events;

import org.greenrobot.eventbus.EventBus;

public class MessageBus {

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
