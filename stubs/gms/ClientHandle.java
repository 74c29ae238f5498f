// Stand-in for Play services' API client handle: its service and process().
package gms;

public class ClientHandle {
    public static class Service {
        public String disconnectReason;

        public void disconnect(String reason) {
            disconnectReason = reason;
        }
    }

    public final Service service = new Service();
    public int processed;

    public void process() {
        processed++;
    }
}
