/*
 * Opens a serial port by name through javax.comm, applies baud, data bits, stop bits and parity,
 * and hands the port's input and output streams to callers. Both constructors delegate to
 * initializeSerialPort, which prints the reason for a failure and returns false. The constructor
 * then throws a RuntimeException, so every constructed Uart has gone through a successful open.
 * main lists every port and writes a greeting to each at 115200 baud.
 */
package com.fensaza.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 * Manage a Serial port Track in and out streams externally
 */

public class Uart {

	// ajile specific constraints
	private int MAX_BAUD = 115200;

	private SerialPort serialPortX;

	private CommPortIdentifier commPortId;

	private boolean PortOk = false;

	protected InputStream inStreamX;
	protected OutputStream outStreamX;

	/**
	 * Uses 8 data bits, one stop bit and no parity.
	 */
	public Uart(String portid, int baud) throws RuntimeException {
		if (false == initializeSerialPort(portid, baud, 8, SerialPort.STOPBITS_1,
				SerialPort.PARITY_NONE)) {
			throw new RuntimeException("Serial Port " + portid + " failure");
		}
		PortOk = true;
		System.out.println("Serial Port " + portid + " OK at " + baud);
	}

	public Uart(String portid, int baud, int dataBits, int stopBits, int parity)
			throws RuntimeException {
		if (false == initializeSerialPort(portid, baud, dataBits, stopBits, parity)) {
			throw new RuntimeException("Serial Port " + portid + " failure");
		}
		PortOk = true;
		System.out.println("Serial Port " + portid + " OK at " + baud);
	}

	/**
	 * Checks, in order, that the port exists, is not owned and is a serial port. Only then does it
	 * open the port under the owner name "serial" with a zero open timeout. The streams are
	 * fetched only after the parameters are set.
	 */
	private boolean initializeSerialPort(String portid, int baud, int dataBits,
			int stopBits, int parity) {
		try {
			commPortId = CommPortIdentifier.getPortIdentifier(portid);

			if (commPortId.isCurrentlyOwned()) {
				System.out.println("Error: " + portid + " has ownership conflict");
				return false;
			}

			// module supports serial only at this time
			if (commPortId.getPortType() != CommPortIdentifier.PORT_SERIAL) {
				System.out.println("Error: " + portid + " is not a serial port");
				return false;
			}

			try {
				// the second parameter is the open timeout
				serialPortX = (SerialPort) commPortId.open("serial", 0);

				serialPortX.setSerialPortParams(baud, dataBits, stopBits, parity);
				// defaults are found as final ints in javax.comm.SerialPort class
				// 115200, 8, 1, N ( no flow control)

				outStreamX = serialPortX.getOutputStream();
				inStreamX = serialPortX.getInputStream();
				return true;

			} catch (UnsupportedCommOperationException eu) {
				System.out.println("Error: UnsupportedCommOperationException");
				// The port is already open when setting parameters fails, so it is closed before
				// returning false.
				serialPortX.close();
				return false;
			} catch (PortInUseException ep) {
				System.out.println("Error: PortInUseException");
				return false;
			} catch (IOException eio) {
				System.out.println("Error: IOException");
				return false;
			}
		} catch (NoSuchPortException e2) {
			System.out.println("Error: NoSuchPortException");
			return false;
		}
	}

	// give the current input or output streams to the application

	public InputStream getInputStream() {
		return inStreamX;
	}

	public OutputStream getOutputStream() {
		return outStreamX;
	}

	// enable or disable data-available notification on the port
	protected void notifyOnData(boolean state) {
		// Turns javax.comm data-available events on or off; they are delivered to a
		// SerialPortEventListener added to the port.
		serialPortX.notifyOnDataAvailable(state);
	}

	// --- test code ---------------------------------------
	public static void main(String args[]) {
		int cnt = 0;
		String s[] = new String[8]; 
		System.out.println("Start of Uart test code...");
		// List the available ports
		Enumeration portList = CommPortIdentifier.getPortIdentifiers();

		if (!portList.hasMoreElements()) {
			System.out.println("No comm ports found!");
			return;
		} else {
			System.out.println("Ports hmo = " + portList.hasMoreElements());
			while (portList.hasMoreElements()){
				CommPortIdentifier pid = (CommPortIdentifier) portList.nextElement();
				System.out.println("Found serial port: " + pid.getName());
				// Names are stored from index 1, since cnt is incremented before the store, which
				// is why the loops below run from 1 to cnt.
				cnt++;
				s[cnt] = pid.getName();
			}
		}
		System.out.println(cnt + " ports found!");
		
		for(int k = 1 ; k <= cnt; k++) {
			System.out.println("Found port name " +  s[k]);
		}
		
		for(int k = 1 ; k <= cnt; k++) {
			// A port that fails to open throws out of main, ending the loop.
			Uart tUart = new Uart(s[k], 115200);
			
			OutputStream outStream = tUart.getOutputStream();
	
			// write some data (String for ease)
			String greeting = "Hello from " + s[k];
			try {
				outStream.write(greeting.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			} //write()
		}
	} // main()
} // class Uart
