// Stand-in for Firebase In-App Messaging's display: host holds the message on screen and its display callbacks.
package display;

public class InAppDisplay {

    public final Host host = new Host();

    public static class Host {
        // The message on screen, or null.
        public Message message;
        // The callbacks.DisplayCallbacks of that message, or null.
        public Object callbacks;
    }

    public static class Message {
        public Campaign campaign;
    }

    public static class Campaign {
        public String campaignId;
    }
}
