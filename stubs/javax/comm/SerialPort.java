/*
 * Stand-in for javax.comm (no jar of it is served): a serial port whose far end is a terminal
 * listening on a loopback TCP port. The streams are those of one socket; a TCP link has no line
 * settings, so the parameters and the notification flag are only accepted. Closing the port ends
 * the link and gives up its ownership.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SerialPort {
	public static final int STOPBITS_1 = 1;
	public static final int PARITY_NONE = 0;

	private final Socket link;
	private final CommPortIdentifier id;

	SerialPort(Socket link, CommPortIdentifier id) {
		this.link = link;
		this.id = id;
	}

	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
	}

	public InputStream getInputStream() throws IOException {
		return link.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return link.getOutputStream();
	}

	public void notifyOnDataAvailable(boolean enable) {
	}

	public void close() {
		try {
			link.close();
		} catch (IOException e) {
			// the link is dropped either way
		}
		id.release();
	}
}
