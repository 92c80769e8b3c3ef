/*
 * Stand-in for javax.comm (no jar of it is served): thrown when a port that is owned already is
 * opened again.
 */
package javax.comm;

public class PortInUseException extends Exception {
	public PortInUseException(String message) {
		super(message);
	}
}
