package com.fensaza.util;

/**
 * This class represents 16-bit CRC, CRC16.
 */

public class CRC16
{

  /**
   * This is the underlying value of CRC16.
   */
  private int value;

  /**
   * This method creates an object and initializes the underlying value of CRC16.
   */
  public CRC16()
  {
    value=0;
  }

  /**
   * This method creates an object and initializes the underlying value of CRC16.
   */
  public CRC16(byte[] buf, int start, int len)
  {
    value=0;
    this.buildCRC16(buf, start, len);
  }

  /**
   * This method takes next 8-bits to process and updates CRC16 value.
   * Polynomial for this CRC-16 is x^16+x^12+x^5+1.
   * @param b 8-bits to process.
   */
  public void updateCRC16(byte b)
  {
    int temp=b, carry;
    int count = 7;

    while(count>=0)
    {
      // After k shifts, bit 8 holds bit 8-k of b, so the bits go in MSB first; sign extension
      // stays above bit 8.
      temp=temp<<1;
      carry = (temp>>>8)&1;
      if ((value&0x8000)!=0)
      {
        value = (value << 1) + carry;
        value ^= 0x1021;
      }
      else
        value = (value<<1)+carry;
      count--;
    }
    // Bits above 15 never feed back, so one mask after all 8 passes is enough.
    value&=0xffff;
  }

  public void setCRC16(int crc){
    value = crc;
    value&=0xffff;
  }


  /**
   * This resets the running value of CRC16 to 0.
   */
  public void resetCRC16()
  {
    value=0;
  }

  /**
   * This returns the running value of CRC16.
   * @return the value of the CRC16.
   */
  public int getCRC16()
  {
    return(value);
  }

  /**
   * This method takes buffer of bytes to process and updates CRC16 value.
   * @param buf the buffer of bytes to process.
   * @param start the start of bytes to process.
   * @param len the length of bytes to process.
   */
  public void buildCRC16(byte[] buf, int start, int len)
  {
    // Reads buf[start] to buf[start+len-1]; len 0 leaves the value unchanged.
    for (int i=0; i<len; i++)
      updateCRC16(buf[i+start]);
  }
}
