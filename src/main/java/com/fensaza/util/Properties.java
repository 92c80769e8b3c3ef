package com.fensaza.util;

public class Properties {

   //-----------------Platform Properties -----------------------
   //These properties are provided for getting the name or
   //capabilities of your system by checking flags.
   //-------------------------------------

   //-----------------chip Property Constants-------------------
   public static int ourChip = 0;
   /**
    * ourChip and ourPlatform start at 0, which matches none of these constants.
    */
   public static final int AJ80 = 0x80;
	public static final int AJ100 = 0x100;
	/**
	 * 1024 is 0x400, in the same style as TINI390's 0x390.
	 */
	public static final int TINI400 = 1024;
	public static final int TINI390 = 912;             //0x390

   //-------------platform Property Constants--------------
	public static int ourPlatform = 0;
	/**
	 * Each platform value carries its chip's bit: JStamp 0x81 & AJ80 is nonzero, and SaJe 0x101 &
	 * AJ100 is nonzero.
	 */
	public static final int JStamp = 0x81;
	public static final int JSDS = 0x82;
	public static final int JSJS = 0x84;
   public static final int SaJe = 0x101;
   public static final int JStik = 0x102;

   //---------(helper methods)---------
   public static String getRawPropertyString(String PropertyName,String type){
      String RawPropertyString=null;
      try{
         // System.getProperty throws on an empty or null name; both are rethrown naming the
         // calling getter, and other exceptions pass through.
         RawPropertyString = System.getProperty(PropertyName);
      }catch(IllegalArgumentException iae){
         throw new IllegalArgumentException("get"+type+"Property can't parse zero-length property name string/n" + iae.toString());
      }catch(NullPointerException npe){
         throw new NullPointerException("get"+type+"Property was given a null property name string/n" + npe.toString());
      }
      //dont return with trailing or leading spaces
      if(null != RawPropertyString ){
         // A value of only spaces becomes "", not null.
         RawPropertyString = RawPropertyString.trim();
      }
      return RawPropertyString;
   }

   public static boolean getBooleanProperty(String PropertyName,boolean defaultvalue){
      //we return this if anything goes wrong
      boolean returnvalue = defaultvalue;
      String RawPropertyString = getRawPropertyString(PropertyName,"Boolean");

      if(null==RawPropertyString){
         returnvalue = defaultvalue;
      } else{
         // Missing, "" or any other text returns defaultvalue; only a case-insensitive "true" or
         // "false" overrides it.
         RawPropertyString = RawPropertyString.toLowerCase();
         //a property can be 'true' or 'false' (Case insensative). Anything else keeps the default.
         if(RawPropertyString.equals("true")){
            returnvalue = true;
         }else if(RawPropertyString.equals("false")){
            returnvalue = false;
         }else{
            //dont change the returnvalue (keep it defaultvalue)
         }
      }
      return returnvalue;
   }

   public static int getIntegerProperty(String PropertyName,int defaultvalue){
      //we return this if anything goes wrong
      int returnvalue = defaultvalue;
      String RawPropertyString = getRawPropertyString(PropertyName,"Integer");

      if(null!=RawPropertyString){
         //parse the string (support values starting with 0x or 0X as hex)
         try{
            // "0x1F" parses as 31; a malformed value, or "0x" alone, throws NumberFormatException
            // instead of returning defaultvalue.
            if(RawPropertyString.startsWith("0x") | RawPropertyString.startsWith("0X")){
               returnvalue = Integer.parseInt(RawPropertyString.substring(2), 16);
            }else{
               returnvalue = Integer.parseInt(RawPropertyString);
            }
         }catch(NumberFormatException nfe){
            throw new NumberFormatException("Bad property " + PropertyName + ": " + nfe);
         }
      }
		return returnvalue;
   }

   public static String getStringProperty(String PropertyName,String defaultvalue){
      //we return this if anything goes wrong
      String returnvalue = defaultvalue;
      String RawPropertyString = getRawPropertyString(PropertyName,"String");
      // A property that is present but blank returns "", not defaultvalue.
      if(null!=RawPropertyString){ //if not null, success!
         //RawPropertyString string is used as is.
         returnvalue = RawPropertyString;
      }
      return returnvalue;
   }
}
