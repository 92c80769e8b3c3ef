/*
 * Splits a fixed sentence into words and prints each word on its own line.
 */
package com.fensaza.util;

import java.util.StringTokenizer;

    public class StringTokenizerTest {
	public static void main(String u[]) {
	    
	    final String STRING1 = "this is a test of the StringTokenizer class";
	    
	    // Whitespace is the default delimiter, so eight tokens result.
	    final StringTokenizer st = new StringTokenizer(STRING1);
	    
	    while (st.hasMoreTokens())
		System.out.println(st.nextToken());
	}
    }
