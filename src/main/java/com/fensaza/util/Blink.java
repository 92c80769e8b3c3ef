/*
 * Switches an on/off output through timed blink patterns; by default the output is a GPIO pin
 * wrapped in BlinkPinImplementation. blinkPin, blinkPinMsec and blinkPinCycles block the caller
 * while they cycle. startBlinkingPin runs blinkPin on one background thread, and stopBlinkingPin
 * ends it through the shared keepBlinking and ThreadInstance fields. setBlinkTimes changes the on
 * and off periods, which the loops read again on every phase.
 */
package com.fensaza.util;

import com.ajile.drivers.gpio.GpioPin;
import com.ajile.jem.rawJEM;

public class Blink {
	/**
	 * Both periods stay zero with the pin-only constructor until setBlinkTimes is called.
	 */
	private long bOnMillis;
	private long bOffMillis;
	private boolean keepBlinking=true;
	/**
	 * Non-null only while a background blinker started by startBlinkingPin is meant to run;
	 * blinkPin compares its captured copy against it each cycle.
	 */
	private Thread ThreadInstance=null;
   private BlinkEventHandler EventHandler=null;

	private Blink() {
	}
	
	public Blink(int pin){
      EventHandler = new BlinkPinImplementation(pin);
	}
	
	public Blink(int pin,long onTime, long offTime) {
      this.bOnMillis = onTime;
      this.bOffMillis = offTime;
      EventHandler = new BlinkPinImplementation(pin);
	}

   public Blink(BlinkEventHandler handler,long onTime,long offTime){
      this.bOnMillis=onTime;
      this.bOffMillis=offTime;
      EventHandler=handler;
      if(EventHandler==null){
         throw new NullPointerException("A blink object was created with a null event handler.  This will cause null pointer exceptions later anyway when this Blink object attempts to blink.");
      }
   }

	
	/**
	 * Blocks the caller; keepBlinking is read once per on/off cycle, so a stop takes effect only
	 * after the current cycle. It also ends once startBlinkingPin has started another thread.
	 */
	public void blinkPin() {
		keepBlinking=true;
		Thread blinker=ThreadInstance;
		while(keepBlinking && blinker==ThreadInstance)	{
         EventHandler.turnOn();
			Util.waitWhile(bOnMillis);
         EventHandler.turnOff();
			Util.waitWhile(bOffMillis);
		}
	}
	
	/**
	 * Alternates on and off phases, each cut short to the time remaining. With msec 250 and both
	 * periods 100, the phases are on 100, off 100, on 50, so the output can end on.
	 */
	public void blinkPinMsec(long msec) {
	   boolean cycle=true;
	   long endTime = System.currentTimeMillis() + msec;
	   
	   while(endTime > System.currentTimeMillis())	{
	      if(cycle){
            EventHandler.turnOn();
				Util.waitWhile(Math.min(bOnMillis,(endTime-System.currentTimeMillis())));
            }			
	      else {
            EventHandler.turnOff();
				Util.waitWhile(Math.min(bOffMillis,(endTime-System.currentTimeMillis())));
			}
	      cycle = !cycle;
		}
	}
	public void blinkPinCycles(int num) {
		while(num>0) {
			num--;
         EventHandler.turnOn();
			Util.waitWhile(bOnMillis);
         EventHandler.turnOff();
			Util.waitWhile(bOffMillis);
		}
	}

	/**
	 * Does nothing when a background thread already exists, so repeated calls start at most one
	 * blinker.
	 */
	public void startBlinkingPin(){
	   if(ThreadInstance==null){
	      ThreadInstance = new Thread(new Runnable(){
	         public void run(){
			      blinkPin();
	         }
		   });
	      ThreadInstance.start();
	   }			
	}
	
	public void stopBlinkingPin() {
		keepBlinking=false;
		ThreadInstance=null;
	}

	public void setBlinkTimes(long onTime, long offTime) {
		bOnMillis=onTime;
		bOffMillis=offTime;
	}

	public void drivePinUsec(long usecWidth, boolean keepOn){
	   //drive the pin, busy-wait for the given time, then drive it to the opposite state
      if(keepOn){
         EventHandler.turnOn();
		}
      else{
         EventHandler.turnOff();
		}
	   // Busy-waits rather than sleeping, measuring the width with rawJEM.getTime instead of the
	   // millisecond clock.
	   long endTime = rawJEM.getTime() + usecWidth;
	   while(endTime>rawJEM.getTime()){
			// do nothing
		}
      if(!keepOn){
         EventHandler.turnOn();
		}
      else{
         EventHandler.turnOff();       
      }
	}
   
   private static class BlinkPinImplementation implements BlinkEventHandler{
      private GpioPin light=null;
      BlinkPinImplementation(int pin){
         light = new GpioPin(pin);
         light.setOutputPin(true);
      }
   
      public void turnOn(){
         light.setPinState(true);
      }
   
      public void turnOff(){
         light.setPinState(false);
      }
   }
}
