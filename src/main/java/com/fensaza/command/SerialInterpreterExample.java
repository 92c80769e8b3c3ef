/*
 * Shows how to handle commands from the serial port. The constructor opens com1 at 115200 baud and
 * wraps its output in its own writer. It then creates a SerialInterpreter with the four commands,
 * their descriptions and itself as responder. The interpreter calls serialRequest,
 * serialRequestInt or serialRequestArgs with the matched command's index. Each callback echoes
 * that index and any arguments back to the port.
 */
package com.fensaza.command;

import com.fensaza.util.Uart;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class SerialInterpreterExample implements SerialResponder {
	
	OutputStreamWriter outStream;
	
	/**
	 * The position in this array is the request_id in the callbacks; "get 5" has all-digit args,
	 * so it arrives as serialRequestInt(2, 5).
	 */
	protected final static String [] COMMANDS          = { "set", "remove", "get", "help" };  
	/**
	 * Passing this makes setCommands print a warning and fall back to DEFAULT_COMMAND.
	 */
	protected final static String [] COMMANDS_NULL     = null; 
	/**
	 * Every entry is null, so setCommands also falls back to DEFAULT_COMMAND.
	 */
	protected final static String [] COMMANDS_CONTAINS_NULL  = new String [] { null, null, null };  
	
	protected final static String [] DESCRIPTIONS_NULL		  = null;
	/**
	 * writeCommandInfo prints the command name alone where a description is null.
	 */
	protected final static String [] DESCRIPTIONS_BAD         = new String [] { "do something", null, "nothing really"};
	protected final static String [] DESCRIPTIONS     = { "set a value, USE: set NAME VALUE",
													 "remove last value, USE: remove",
													 "get a value, USE: get NAME", 
													 "prints an informational screen, USE: help" };
	
	public SerialInterpreterExample() {
		Uart com1 = new Uart( "com1", 115200 );
		outStream = new OutputStreamWriter( com1.getOutputStream() );
		// The SerialInterpreter calls start() in its own constructor, so no reference to it is
		// kept here.
		new SerialInterpreter( com1, COMMANDS, DESCRIPTIONS,this );
	}
	
	public void serialRequest(int request_id) {
		try {
			outStream.write( "Received simple request ID: " );
			outStream.write( Integer.toString( request_id ) );
			outStream.write( "\n" );
			outStream.flush();
		}
		catch ( IOException e ) {
			System.out.println("serial port problem in SerialInterpreterExample");
		}
	}
	
	public void serialRequestInt(int request_id, int value) {
		try {
			outStream.write( "Received request with int param ID: " );
			outStream.write( Integer.toString( request_id ) );
			outStream.write( " INT: " );
			outStream.write( Integer.toString( value ) );					
			outStream.write( "\n" );
			outStream.flush();
		}
		catch ( IOException e ) {
			System.out.println("serial port problem in SerialInterpreterExample");
		}
	}
	
	public void serialRequestArgs(int request_id, String args[]) {
		try {
			outStream.write( "Received request with string param ID: " );
			outStream.write( Integer.toString( request_id ) );
			outStream.write( " args: " );
			// "set speed 9" arrives as request 0 with args {"speed", "9"} and prints "speed, 9";
			// the comma goes only between words.
			for ( int i = 0; i < args.length; i++ ) {
				outStream.write( args[i] );
				if ( i < args.length - 1 ) outStream.write( ", " );
			}
			outStream.write( "\n" );
			outStream.flush();
		}
		catch ( IOException e ) {
			System.out.println("serial port problem in SerialInterpreterExample");
		}
	}
	
	public static void main( String[] args ) {
		new SerialInterpreterExample();
	}
}
