package com.fensaza.util;

import java.util.Hashtable;

/**
 * This class is meant to replace switch-case statements for use in protocol
 * parsers. The sacrifice in using this switch statement replacement is that all
 * cases are following a rigid pattern: as in switch(byte) {case 1;case 2;case
 * 3.... }.
 * 
 * This DOES NOT mean you must use all cases as in a switch statement. You can
 * leave out as many cases as desired. You'll get a nice
 * IndexOutOfBoundsException if you try to execute an non-existent case, so just
 * be aware to check your parsed input!
 * 
 * If you try to execute a Runnable that has not been previously added to the
 * switch, this will throw a nice IndexOutOfBoundsException. Make sure you check
 * your input!
 * 
 */
public class FastSwitch {

  //--------------------------------------------------------------------
  //--- Notice that this class could be modified to hash the use of
  //--- objects instead of primative integers. If such a modification
  //--- is done, Entry would have to be replaced with Object, an instance
  //--- of the object in question (must overide hashCode and equals for
  //--- the Runnable to be added to Hashtable), and simply check to see if
  //--- the input Object 'equals' the current one. If equals returns true,
  //--- execute its Runnable.
  //---
  //--- The only benefits to using objects in order to hash their use over
  //--- primative integers would be to decrease the chance of overlapping
  //--- hash codes (index numbers). However, that type of decreased chance
  //--- is only a statistical approach and will certainly be less likely
  //--- than the likelihood of simply over looking the current hash numbers
  //--- to make sure a hash number will work or is already in use...not an
  //--- impressive reward for having to write the extra objects AND knowing
  //--- that you should check ALL of the hash numbers of the objects you
  //--- create at some point in their creation anyway.
  //--------------------------------------------------------------------

  // the switch needs one Map in here
  private Hashtable map = null;

  // the single Entry used to execute a case
  private Entry EntryIndex = new Entry(0);

  // If the user wants to use a default case, add it here;
  private Runnable DefaultHandler = null;

  /**
   * Creates an instance of FastSwitch. Does not require any parameters. If you
   * do not want to use a default case, set the default handler to null. That is
   * the default behaviour anyway, so no need to set null by default.
   * 
   */
  public FastSwitch() {
    // create the switch
    map = new Hashtable(10);
  }

  /**
   * Sets the default handler. Optional.
   * 
   * @param runnable
   *          the default handler to execute.
   */
  public void setDefaultHandler(Runnable runnable) {
    // set the default handler
    DefaultHandler = runnable;
  }

  /**
   * Associates the specified Runnable with the specified index of a case.
   * 
   * @param indexValue
   *          the key of the Runnable to be added
   * @param runnable
   *          the Runnable to run if indexKey is called
   */
  public void addHandler(int indexValue, Runnable runnable) {
    // create the new case
    map.put(new Entry(indexValue), runnable);
  }

  /**
   * Runs the Runnable associated with the specified index value.
   * 
   * @param indexValue
   *          the index value to find and run
   */
  public void executeAtIndex(int indexValue) {
    // restore the index
    EntryIndex.indexValue = indexValue;
    // get the Runnable (executor)
    Runnable executor = (Runnable) map.get(EntryIndex);

    // Lookups reuse the single EntryIndex key, so a call allocates nothing, but calls on one
    // instance must not overlap or one can change the other's index. A missing handler runs the
    // default if one is set, otherwise it throws IndexOutOfBoundsException.
    if (null == executor) {
      // no handler was added for this index, check if a default is used
      if (DefaultHandler == null) {
        // no default use, so throw an Exception
        throw new IndexOutOfBoundsException("Illegal index: " + indexValue
            + "\nyou should use FastSwitch.setDefaultHandler() to prevent this.");
      } else {
        // default case exists, so run default
        DefaultHandler.run();
      }
    } else {
      // valid index, so run what we got;
      executor.run();
    }
  }

  /**
   * This class is an object used in this switch. It holds all the keys used to
   * get Runnables ( Runnables are hashed with this). Since the switch gets and
   * puts only with this object, it also controls the number of temporary
   * objects.
   * 
   * This also prevents the Switch from dropping dead because a 'null' was
   * parsed; there is no such thing as a 'case 0' unless the user asks for it!
   * 
   * 
   */
  private class Entry {
    /** This is the key used to associate a Runnable with an index. */
    int indexValue;

    /**
     * This Creates an instance of Entry.
     * 
     * @param indexValue
     *          the index value to use as a key
     */
    public Entry(int indexValue) {
      // Keys stored by addHandler are never changed after the put; only EntryIndex is mutated, and
      // it is never stored, so stored hash codes stay valid.
      this.indexValue = indexValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
      // only Entry keys are ever put into or looked up in the map
      return ((Entry) obj).indexValue == this.indexValue;
    }
	  
    /**
     * The hash is the index itself, matching equals, so each index maps to one handler. Adding the
     * same index again replaces it, and Hashtable rejects a null runnable with
     * NullPointerException.
     */
    public int hashCode() {
      return indexValue;
    }
  }

}
