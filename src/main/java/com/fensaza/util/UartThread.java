/*
 * Opens a Uart in its constructor, copies that port's streams into public final fields and starts
 * the thread. The thread adds no run method of its own, so callers use the streams directly. main
 * echoes every byte arriving on com2 to com1 and logs it in hex.
 */
package com.fensaza.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartThread extends Thread{

	public final InputStream inStream;
	public final OutputStream outStream;
	public final Uart tUart;

	public UartThread(String PortID,int Baud) {
		tUart = new Uart(PortID, Baud);

		inStream = tUart.getInputStream();
		outStream = tUart.getOutputStream();
		start();			
	}
	private UartThread() {
		tUart = new Uart("com1", 19200);

		inStream = tUart.getInputStream();
		outStream = tUart.getOutputStream();
		start();			
	}
	// --- test code in main ---------------------------------------
	public static void main(String args[])
	{
		System.out.println("UART Thread Test");

		Util.waitWhile(1000); // let uarts initialize

		UartThread thread1 = new UartThread("com1",115200);
		UartThread thread2 = new UartThread("com2",19200);
		
		String greeting = "\r\nJStamp com1 OK\r\nEcho com2 input on com1 output:\r\n"; 
		try {
			thread1.outStream.write(greeting.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} //write()

		//Echo thread 2 input to thread 1 output forever
		while(true) {
			echo(thread2.inStream, thread1.outStream);
		}

	} //main()

	/**
	 * Blocks for a single byte, writes it out, then prints it as two hex digits and as a
	 * character; an IOException is printed and dropped.
	 */
	static void echo(InputStream inStream, OutputStream outStream){
		int i;
		byte b;
		try {
			i = inStream.read();
			b = (byte)i;
			outStream.write(b);
			System.out.println(": 0x" + Util.toHex(b) + " " + (char)b);
		} catch (IOException e) {
			System.out.println("IOException caught in echo");				
		}				
	}
} //class
