package com.fensaza.command;

/**
* An object which will react to commands from the serial port.
* 
* 
*/
public interface SerialResponder {
	/**
	* A simple request with no parameters.
	* @param id position in the SerialInterpreter.commands array that resembles the command that the user entered.
	*/
	public void serialRequest(int id);
	
	/**
	* A request with a single int parameter. When commands are entered with a single integer parameter,
	* this callback will be used.
	* @param id position in the SerialInterpreter.commands array that resembles the command that the user entered.
	* @param value the integer value that the user passed in as an argument.
	*/
	public void serialRequestInt(int id, int value);
	
	/**
	* A request with one or more non-integer parameters.
	* 
	* @param id position in the SerialInterpreter.commands array that resembles the command that the user entered.
	* @param args array of Strings holding arguments
	*/
	public void serialRequestArgs(int id, String[] args);
}
