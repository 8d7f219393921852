/*
 * Builds 32-hex-digit transaction ids from the low 32 bits of the current time, the local host
 * address, the identity hash code of a caller-supplied object and a SecureRandom value, each
 * written as eight zero-padded hex digits. A lazily created singleton computes the address part
 * once into a static field, and generateTxnID makes sure that instance exists before reading it.
 */
package com.tcs.mastercraft.mcutil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class TransactionIDGenerator {
	private TransactionIDGenerator(){
		//On init, calculate and cache the server part
        byte[] byteLocalInetAddress = null;
        try{
            InetAddress localAddress = InetAddress.getLocalHost();
            byteLocalInetAddress = localAddress.getAddress();
        }
        catch (UnknownHostException unkhostex){
            // When the host cannot be resolved, the four random bytes drawn in the static block
            // are used in place of the address.
            byteLocalInetAddress = TransactionIDGenerator.byteLocalInetAddress.clone();
        }
        hexServerIP = hexFormat(getInteger(byteLocalInetAddress),8);
	}
	public synchronized static TransactionIDGenerator getInstance(){
		if(instance==null){
			instance=new TransactionIDGenerator();
		}
		return instance;
	}
	 public static final String generateTxnID(Object obj) 
	    {
	        /* Transaction Id is comprised as under, each part as 8 hex digits:
	        * <low 32 bits of current time in millisec><server ip><identity hash code of obj><random number>
	        */
		 synchronized(TransactionIDGenerator.class) {
			 if(instance==null){
				 getInstance();
			 }
		 }
	        StringBuilder oObjInfo = new StringBuilder(16);
	        String nCatStr = hexFormat(System.identityHashCode(obj), 8);
	        oObjInfo.append(hexServerIP);
	        oObjInfo.append(nCatStr);

	        long now = System.currentTimeMillis();
	        // The cast keeps the low 32 bits of the milliseconds.
	        int timeLow = (int)now;

	        int randomPart = seeder.nextInt();
	        StringBuilder buf = new StringBuilder(32);
	        buf.append(hexFormat(timeLow, 8));
	        buf.append(oObjInfo.toString());
	        buf.append(hexFormat(randomPart, 8)) ;

	        return buf.toString();
	    }
    private static int getInteger(byte address[]) 
    {
        int value = 0;
        int shift = 24;
        int byteNum = 0;		
        while (shift >= 0)
        {
            // mask off sign-extended bits
            int left = address[byteNum] & 0xFF;
            value += left << shift;
            shift -= 8;
            byteNum++;
        }
        return value;
    }
    /**
     * Returns only the zero padding needed to reach n digits, not the padded string, and hexFormat
     * prepends it. For example, 255 gives "ff", which is padded to "000000ff"; negative ints
     * already have eight digits and get no padding.
     */
    private static String padHex(String s, int n) 
    {
        StringBuilder buf = new StringBuilder(12);
        if (s.length() < n) 
        {
            int ls = s.length();
            for (int i = 0; i < n - ls; i++) 
            {
                buf.append('0');
            }
        }
        return buf.toString();
    }
    private static String hexFormat(int i, int n) 
    {
        String s = Integer.toHexString(i);
        return padHex(s, n) + s;
    }
                
    private static TransactionIDGenerator instance=null;
    private static final SecureRandom seeder = new SecureRandom();
    private static String hexServerIP = null;
    private static byte[] byteLocalInetAddress = null;
    static {
    	byteLocalInetAddress = new byte[4];
    	seeder.nextBytes(byteLocalInetAddress);
    }
}
