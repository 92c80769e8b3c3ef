/*
 * Stand-in for javax.comm (no jar of it is served). The ports come from the system property
 * comm.ports, e.g. -Dcomm.ports=com1:5001,com2:5002: each port's name and the loopback TCP port
 * where its far end, a terminal, listens. Opening a port connects to it.
 */
package javax.comm;

import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;

	// one identifier for each "name:tcpport" entry, so ownership lasts while the entry is configured
	private static final Hashtable<String, CommPortIdentifier> known = new Hashtable<String, CommPortIdentifier>();

	private final String name;
	private final int tcpPort;
	private String owner = null;

	private CommPortIdentifier(String name, int tcpPort) {
		this.name = name;
		this.tcpPort = tcpPort;
	}

	public static synchronized Enumeration getPortIdentifiers() {
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		for (String entry : System.getProperty("comm.ports", "").split(",")) {
			entry = entry.trim();
			int colon = entry.lastIndexOf(':');
			if (colon > 0) {
				CommPortIdentifier id = known.get(entry);
				if (id == null) {
					id = new CommPortIdentifier(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1)));
					known.put(entry, id);
				}
				ports.add(id);
			}
		}
		return ports.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		for (Enumeration ports = getPortIdentifiers(); ports.hasMoreElements();) {
			CommPortIdentifier id = (CommPortIdentifier) ports.nextElement();
			if (id.name.equals(name)) {
				return id;
			}
		}
		throw new NoSuchPortException(name + " is not in comm.ports");
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public synchronized boolean isCurrentlyOwned() {
		return owner != null;
	}

	/**
	 * Connects to the terminal on localhost; nothing listening there is an IOException.
	 */
	public synchronized SerialPort open(String appName, int timeout) throws PortInUseException, IOException {
		if (owner != null) {
			throw new PortInUseException(name + " is owned by " + owner);
		}
		SerialPort port = new SerialPort(new Socket("localhost", tcpPort), this);
		owner = appName;
		return port;
	}

	synchronized void release() {
		owner = null;
	}
}
