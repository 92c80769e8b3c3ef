/*
 * Looks up each command-line argument as a JVM system property, prints the raw value or "not
 * available", and returns the trimmed value or null.
 */
package com.fensaza.util;

public class SystemProperty {

String tryProp;
//with the ability to trim of leading and trailing whitespace
public String getSystemProperty (String totry){
	tryProp = System.getProperty(totry);
	if (tryProp != null) {
		System.out.println(totry + ": " + tryProp);
		// Trimming comes after printing, so only the returned value loses its surrounding
		// whitespace.
		tryProp = tryProp.trim();
	} else {
		System.out.println(totry + ": " + "not available");
		return null;
	}
	return tryProp;
}


public static void main(String[] args) {
	for (int i = 0; i < args.length; i++)
		new SystemProperty().getSystemProperty(args[i]);
}
}
