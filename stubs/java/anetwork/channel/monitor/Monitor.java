// Stand-in for anetwork.channel.monitor.Monitor (Alibaba's network-quality monitor, not served by any registry
// here): only the member this app calls. Nothing in the app reads the monitor's results, so start() only marks
// the monitor as running.
package anetwork.channel.monitor;

public class Monitor {
    private static volatile boolean sStarted;

    public static void start() {
        sStarted = true;
    }
}
