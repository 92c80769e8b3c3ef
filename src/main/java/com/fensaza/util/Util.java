/*
 * Static helpers for sleeping with interrupts printed and ignored, hex dumps, and two-digit BCD
 * conversion.
 */
package com.fensaza.util;

public class Util {
	private Util() {
	}

	public static void waitWhile(long millis) {
	    	try {
		      Thread.sleep(millis);
		    } catch(InterruptedException e){
		      System.out.println("waitWhile error " + e); 
		    }
	}

	public static void sleepMilliSec(long n){
	  try{
		  Thread.sleep(n);
	  } catch(InterruptedException e){
		  System.out.println("waitWhile error " + e);
	  }	  
	}


	public static void display(byte b[], int n) {
		for (int i = 0; i < n; i++) {
			System.out.print(Util.toHex(b[i]) + " ");
		}
		System.out.println("");
	}

	private static final char digit[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toHex(byte b) {
		// Masks each nibble, so negative bytes work: -1 gives "FF".
		return "" + digit[(b >> 4) & 0x0f] + digit[b & 0x0f];
	}

	public static int bcdToInt(int b) {
		return (b & 0x0f) + ((b >> 4) & 0x0f) * 10;
	}

	/**
	 * Valid for 0 to 99: 42 gives 0x42, and bcdToInt(0x42) returns 42.
	 */
	public static int intToBcd(int i) {
		return ((( i / 10) & 0x0f) << 4) | ((i % 10) & 0x0f);
	}
}
