/*
 * Per-ping session data: name and resolver come from the PingRequest at construction, count starts
 * at 6 and items starts empty.
 */
package app.state2;

import java.util.ArrayList;
import java.util.HashMap;

import app.ping.PingRequest;

import app.wifi.ServerResolver;

public final class SessionState {
    public double value;
    public String name = "";
    public int count = 6;
    public final ArrayList<Integer> items = new ArrayList<>();
    public final ServerResolver resolver;

    public SessionState(PingRequest request) {
        new HashMap<>();
        this.name = request.getName();
        this.resolver = request.getOwner();
    }
}
