package com.fensaza.command;

import com.fensaza.util.Uart;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Line editor and dispatcher on a Uart: echoes input, keeps a short history, and passes the first
 * word's index in commands to the SerialResponder.
 */
public class SerialInterpreter extends Thread
	{
	/**
	 * Compared to each char read; this character ends the line and is neither stored nor echoed.
	 */
	protected int END_COMMAND_CHAR = '\r';			// or '\n' <enter> key?
	public  String RETURN_SEQUENCE = DEFAULT_RETURN_SEQUENCE;
	public final static String DEFAULT_RETURN_SEQUENCE = "\n\r";
	protected String[] commands; 
	protected String[] commandDescriptions;
	protected final static String[] DEFAULT_COMMAND = { "NO COMMANDS AVAILABLE, check SerialInterpreter constructor" };
	protected String prompt = "INPUT > ";
	protected InputStreamReader  inStream;
	protected OutputStreamWriter outStream;
	protected InputStream		basicInStream;
	protected OutputStream		basicOutStream;
	protected SerialResponder 	receiver;
	protected StringBuffer		currentLine;
	/**
	 * Ring of ten lines; the slot after the newest line is kept empty, so recalling past the
	 * newest shows a blank line.
	 */
	protected String []			lastCommands		= new String [10];
	protected int				currentCommandNum	= 0;
	protected int				recalledCommandNum	= 0;
		
	protected int				LINE_RESERVE 		= 80;  	// Initial capacity of the line buffer.

	protected boolean			isDone				= false;
	

	/**
	 * Every ESC consumes the next two characters read, whatever they are.
	 */
	protected final static int ANSI_ESC_LENGTH    = 3;     // length of the escape sequence read for an arrow key
	/**
	 * Position counts from the ESC itself: for ESC [ A the A is at position 2.
	 */
	protected final static int ANSI_ESC_COM_PLACE = 2;  	// Identifies place in ESC that the command arrives
	
	/* Special characters to look for.
	 */
	protected final static int  REPEAT_COMMAND_CHAR ='\t';	// Repeat the last command

	/* ANSI terminal sequence constants.
	 */
	protected final static char ANSI_ESC		    ='\u001B';
	protected final static char ANSI_IGNORE			='[';
	protected final static char ANSI_LEFT   		='D';
	protected final static char ANSI_RIGHT  		='C';
	protected final static char ANSI_UP     		='A';
	protected final static char ANSI_DOWN   		='B';
	protected final static char ANSI_HOME   		='H';
	protected final static char ANSI_END			='F';


	/*
	 * Constructor: Initialize a SerialCommandInterpretor (SCI).
	 * @param theSerialPort an instance of the class Uart connected to the target
	 * @param theCommands a String [] containing all of the commands that will be
	 * received in any order and any any number
	 * @param theSR an instance of a class implementing SerialResponder to which command
	 * returns will be sent for best handling.
	 */
	public SerialInterpreter( Uart theSerialPort, String[] theCommands, String [] theCommandDescriptions, SerialResponder theSR )
	{
		basicInStream   = theSerialPort.getInputStream();	// Uart
		basicOutStream  = theSerialPort.getOutputStream();
		inStream  = new InputStreamReader( basicInStream );
		outStream = new OutputStreamWriter( basicOutStream );

		setCommands( theCommands, theCommandDescriptions );

		receiver = theSR;
		currentLine = new StringBuffer( LINE_RESERVE );
		/*
		 * Run one priority step above the creating thread. To change it, call
		 * setPriority after construction.
		 */
		setPriority( Thread.currentThread().getPriority() + 1);
		// Must start last, after priority is set to prevent run before set.
		for(int i=0; i<lastCommands.length; i++)
			lastCommands[i] = "";			
		// Slots are filled before start() so recall never returns null; the thread may run before
		// a subclass constructor body does.
		start();
	}

	/*
	 * provide basic server loop for command interpretation
	 */
	public void run()
	{
		/*
		 *  isDone is set when the port fails or its input ends, and the interpreter exits.
		 */

		char escType   = ' ' ;			// Temp variables
		StringBuffer command = new StringBuffer(5);	//	Temp vars
		StringBuffer args	 = new StringBuffer(10);
		int    decodeArgsLimit = 0;				// Temp var
		boolean curIsADigit = true;  			// Temp var

		while( true )
		{
			curIsADigit = true;					// Default to true since the first character ends it anyway.
			/* clear variables and buffers for next iteration.
			 */
			currentLine.delete( 0, currentLine.length() );
			command.delete( 0, command.length() );
			args.delete( 0, args.length() );
			decodeArgsLimit = 0;
			int commandRecognized = 0;
			try
			{
				outStream.write( RETURN_SEQUENCE );  // be well-behaved terminal driver
				outStream.write( prompt );
				outStream.flush();

				int readValue = inStream.read();
				if ( readValue < 0 ) throw new EOFException();	// end of stream
				char curChar = (char)readValue;

				while( END_COMMAND_CHAR != curChar )
				{
					int i;
					
	
					 // Check to see if it is a backspace
					if ( '\b' == curChar ) 	// DEL sends "\b"
					{
						// Backspace on an empty line is ignored, so the prompt is never erased.
						if ( currentLine.length() > 0 )
						{
							currentLine.deleteCharAt( currentLine.length()-1 );
							outStream.write('\b');
							outStream.write( ' ' );  // space over char, 
							outStream.write('\b');   // then backspace again and more
						}		 
					}
					 
					// check if it is an escape sequence... for up, down, etc.
					else if ( ( ANSI_ESC == curChar ) ||
						      ( REPEAT_COMMAND_CHAR == curChar ) )
					{
						// A tab skips the escape read and acts as the up arrow, recalling the
						// previous line.
						if ( ANSI_ESC == curChar )
						{
							for( i = 0; i < ANSI_ESC_LENGTH - 1; i++ )
							{
								char curESC = (char)( inStream.read() );
								if ( i == ANSI_ESC_COM_PLACE - 1 ) escType = curESC;
							}
						}
						else
							escType = ANSI_UP;
						if( ( ANSI_UP == escType ) ||
							( ANSI_DOWN == escType ) )
						{
							/* Erase the command.
							 */
							for( i = 0; i< currentLine.length(); i++ )
							{
								outStream.write('\b');
							}
							for( i = 0; i< currentLine.length(); i++ )
							{
								outStream.write( ' ' );
							}
							for( i = 0; i< currentLine.length(); i++ )
							{
								outStream.write('\b');
							}
							// The buffer is cleared only after the three passes, which use its
							// length to size the screen erase.
							currentLine.delete( 0, currentLine.length() );

							// recall a previous or later command
							switch ( escType )
							{
								case( ANSI_UP ):
								currentLine.append( getCommandBefore() );
								break;
							case( ANSI_DOWN ):
								currentLine.append( getCommandAfter() );
								break;
							}
							/* Write the command. 
							 */
							outStream.write( currentLine.toString() );
						}
					}
					else
					{
						currentLine.append( curChar );
						outStream.write(curChar);  // let user see what's being typed
					}
					outStream.flush();
					readValue = inStream.read();
					if ( readValue < 0 ) throw new EOFException();
					curChar = (char)readValue;
				}

				outStream.write( RETURN_SEQUENCE );
				outStream.flush();

			}
			catch( IOException e )
			{
				isDone = true;
				System.out.println("IOException in SerialInterpreter...Exiting Interpreter.");
				return;
			}
			/* Remember the line for later recall.
			 */
			addNewCommand( currentLine.toString() );
			
			// isolate first word
			for (decodeArgsLimit = 0; decodeArgsLimit < currentLine.length() && ' ' != currentLine.charAt( decodeArgsLimit ); decodeArgsLimit++ )
			{
				command.append(  currentLine.charAt( decodeArgsLimit ) );
			}			
			// burn any extra uninteresting spaces
			while( decodeArgsLimit < currentLine.length() && ' ' == currentLine.charAt( decodeArgsLimit ) ) decodeArgsLimit++;
			// isolate arg list after cmd
			for( ; decodeArgsLimit < currentLine.length(); decodeArgsLimit++ ) 
			{
				args.append( currentLine.charAt( decodeArgsLimit ) );
				// Any non-digit, including '-', '+' or a trailing space, sends the args to
				// decodeArgs instead.
				if ( !Character.isDigit( currentLine.charAt( decodeArgsLimit )))
					curIsADigit = false;
			}
			// Example: "set  x 5" gives cmdName "set" and argsString "x 5"; a trailing space would
			// stay in argsString.
			String cmdName = command.toString();
			String argsString = args.toString();
			// Search the available commands for one that the user has selected:
			for ( int i = 0; i < commands.length; i++ ) 
			{
				// No break: if a name appears twice in commands, each matching index is
				// dispatched.
				if ( commands[i] != null && commands[i].equals( cmdName ) ) 
				{
					if ( args.length()>0 )
					{
						if ( curIsADigit ) 
						{
							try
							{
								receiver.serialRequestInt( i, Integer.parseInt( argsString ) );
							}
							catch( NumberFormatException e )	// above 2147483647: passed on as a word
							{
								decodeArgs( i, argsString );
							}
						}
						else
							decodeArgs( i, argsString );
					}
					else receiver.serialRequest( i );    // handle the request that was passed
					commandRecognized = 1;
				}
			}
			
			// Notify user that string is not actually a command listed here...
			if ( commandRecognized == 0 )	
			{
				try
				{
					// An empty line prints only the command list, without the invalid-command
					// message.
					if ( cmdName.length() > 0 )
					{
						outStream.write( cmdName );
						outStream.write(" is an invalid Command, Valid Commands are:");
						outStream.write( RETURN_SEQUENCE );
					}
					// otherwise just show the command list
					writeCommandInfo();
				}
				catch( IOException e )
				{
					isDone = true;
					System.out.println("IOException in SerialInterpreter...Exiting Interpreter." );
					return;
				}
			}
		}
	}

	
	/*
	 * Output information about the commands to be recognized.
	 */	
	
	public void writeCommandInfo() throws IOException
	{
		for ( int i = 0; i < commands.length; i++ )
		{
			if ( commands[i] == null ) continue;	// ignored by setCommands
			outStream.write( commands[i] );
			if ( commandDescriptions != null )
			{	
				if ( i < commandDescriptions.length && commandDescriptions[i] != null )
				{
					outStream.write(" : ");
					outStream.write(commandDescriptions[i]);
				}					
			}
			outStream.write( RETURN_SEQUENCE );
		}
	}


	/*
	 * This method receives a command's arg line (everything beyond the command name without leading spaces),
	 * splits it into words and passes them to the receiver.
	 */
	
	protected void decodeArgs( int commandID, String argLine )
	{
		/* Done in passes:
		 * 	pass 1 counts the words in the arg list.
		 * 	pass 2 allocates a string array for the words found
		 * 	pass 3 traverses the line again isolating words and assigning references 
		 */
		
		int wordCount 	 = 0;
		// Splits on spaces with runs collapsed: "a  b c" gives {"a", "b", "c"}.
		boolean shouldBeSpace = true;  // used to decide we are looking for a word or a space
		int i = 0;
		
		// 1st pass, get size of array we need
		for ( i = 0; i < argLine.length(); i++ )
		{
			if ( shouldBeSpace )
			{
				if ( ' ' != argLine.charAt( i ) )
				{
					wordCount++;
					shouldBeSpace = false;
				}
			}
			else
			{
				if ( ' ' == argLine.charAt( i ) )
				{	
					shouldBeSpace = true;	
				}
			}				
		}

		
		// Only spaces: reported as a plain request, like a command with no args.
		if ( 0 == wordCount )
		{
			receiver.serialRequest( commandID );
			return;
		}
		
		// 2nd pass. Create appropriate String array
		String args[] = new String[ wordCount ];
		wordCount = 0; // re-use this variable
		shouldBeSpace = true;
		// 3rd pass. Assign words to String array references
		
		currentLine.delete( 0, currentLine.length() );
		// currentLine is reused as the word buffer; run has already stored and parsed the line by
		// now.
		for ( i = 0; i < argLine.length(); i++ )
		{
			if ( shouldBeSpace )
			{
				if ( ' ' != argLine.charAt( i ) )
				{
					currentLine.append( argLine.charAt( i ) );
					shouldBeSpace = false;
				}
			}
			else
			{			
				if ( ' ' == argLine.charAt( i ) )
				{					
					args[ wordCount ]= currentLine.toString();
					wordCount++;
					currentLine.delete( 0, currentLine.length() );
					shouldBeSpace = true;	
				}
				else currentLine.append( argLine.charAt( i ) );
				// The check for " " (end of the arg word) must come before
				// adding the character.
			}	
		}

		// The last word has no space after it, so it is stored here.
		if ( shouldBeSpace == false )
		{
			args[ wordCount ] = currentLine.toString();
			wordCount++;
			currentLine.delete( 0, currentLine.length() );
			shouldBeSpace = true;	
		}
		receiver.serialRequestArgs( commandID, args );
	}
	
	/*
	 * return the index of the command that equals the passed in string, or -1
	 */
	public int getCommandIndexNumber( String theCommandString )
	{
		for ( int i = 0; i < commands.length; i++ )
		{
			if ( commands[i] != null && commands[i].equals( theCommandString ) )	return i;
		}
		return -1;
	}
	
	
	/*
	 * Simple get/set methods
	 */
	public void setPrompt( String prompt ) 
	{
		this.prompt = prompt;
	}
	
	/*
	 * this method is used to change the character that the input terminal uses as the return key. 
	 * ASCII 13(carriage return) is the default... 
	 */
	public void setEndCommandChar( int newEndCommandChar ) 
	{
		END_COMMAND_CHAR = newEndCommandChar;
	}
	

	/*
	 * access the InputStream
	 */
	protected InputStream getInputStream()
	{
		return basicInStream;
	}
	
	/*
	 * access the OutputStream
	 */
	public OutputStream getOutputStream()
	{
		return basicOutStream;
	}
	
	/* access the thread's outputstream writer 
	 */
	
	public OutputStreamWriter getOutputStreamWriter()
	{
		return outStream;
	}
	
	public void setCommands( String [] theCommands, String [] theCommandDescriptions )
	{
		// Descriptions are kept as given, including null; a partly null commands array is kept,
		// and its null entries never match.
		commands 		   = theCommands;
		commandDescriptions = theCommandDescriptions;
		
		boolean 		validCommands = false;

		if ( commands == null )
		{
			System.out.println( "Detected null command array in SerialInterpreter" );
			// A null or all-null array becomes DEFAULT_COMMAND, whose single entry contains spaces
			// and so never matches a typed command name.
			commands 		   = DEFAULT_COMMAND;
			return;
		}
		
		for ( int y = 0; y < commands.length; y++ )
		{
			if ( null != commands[y] ) 
				validCommands = true;
			else 
			{	
				System.out.print( "Detected a null command - ignoring command " );
				System.out.println( y );
			}
		}
		if ( validCommands == false )
		{
			System.out.println( "Detected all null commands in SerialInterpreter" );
			commands = DEFAULT_COMMAND;
			return;
		}

	}	
	
	
	// Command history recall.
	String getCommandBefore()
	{
		// This check keeps us from going too far "backwards".
		if( recalledCommandNum%lastCommands.length != (currentCommandNum+1)%lastCommands.length &&
			recalledCommandNum>0)
			recalledCommandNum--;
		// recalledCommandNum never drops below zero, so further up presses keep returning the same
		// slot.
		return lastCommands[recalledCommandNum%lastCommands.length];
	}
	String getCommandAfter()
	{
		// Down stops at currentCommandNum, the empty slot after the newest line.
		if(	currentCommandNum != recalledCommandNum )
			recalledCommandNum++;
		return lastCommands[recalledCommandNum%lastCommands.length];
	}
	void addNewCommand( String n )
	{
		// Example: after twelve lines the newest sits in slot 1 and slot 2 is blanked, overwriting
		// the oldest.
		lastCommands[ currentCommandNum%lastCommands.length ] = n;
		currentCommandNum++;
		lastCommands[ currentCommandNum%lastCommands.length ] = "";
		recalledCommandNum = currentCommandNum;
	}
}
