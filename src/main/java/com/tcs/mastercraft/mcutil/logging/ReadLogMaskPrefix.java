package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadLogMaskPrefix 
{
	/*
	 * This will be used for geter and setter purpose which will give the 
	 * file path to read the maskprefix files to do masking
	 */
	private static BufferedReader inpFileForDataMasking = null;
	private static String patternFilePathForDataMasking;
	private static boolean dataMaskingEnable ; 
	private static ArrayList<String> maskedPattrnObj; 
	
	private ReadLogMaskPrefix()
	{}

	public static String getPatternFilePathForDataMasking()
	{
		return patternFilePathForDataMasking;
	}

	public static void setPatternsFilePathForDataMasking(String patternFilePathForDataMasking)
	{
		ReadLogMaskPrefix.patternFilePathForDataMasking = patternFilePathForDataMasking;
	}

	public static boolean isDataMaskingEnable() 
	{
		return dataMaskingEnable;
	}

	public static void setDataMaskingEnable(boolean dataMaskingEnable) 
	{
		ReadLogMaskPrefix.dataMaskingEnable = dataMaskingEnable;
	}

	public static void setInstanceOfDataMasking(ArrayList<String> maskedPattrnObj)
	{
		ReadLogMaskPrefix.maskedPattrnObj = maskedPattrnObj;
	}

	/**
	 * This static method read the file once and store it in instance and will be used by the 
	 * other parsing methods for masking and unmasking.
	 */
	public static synchronized ArrayList<String> getInstanceOfDataMasking()
	{
		// The reader field, not the list, marks whether loading has run, so with no path
		// configured each call builds a new empty list.
		if (inpFileForDataMasking == null)
		{
			maskedPattrnObj = new ArrayList<String>();
			try
			{
				if(getPatternFilePathForDataMasking() != null)	//when a file path is configured
				{
					String line, regstr, replpatstr;
					String[] inpFileArr;
					inpFileForDataMasking = new BufferedReader(new FileReader(getPatternFilePathForDataMasking()));
					int slno = 0;
					while ((line = inpFileForDataMasking.readLine()) != null)
					{
						if(line.startsWith("#") || line.trim().isEmpty())	//ignore if the line starts with # or is empty
							continue;
						if(line.contains("-->"))
						{
							// Text after a second "-->" is dropped, and a line ending in "-->" has
							// no index 1, so it throws ArrayIndexOutOfBoundsException.
							inpFileArr = line.split("-->");
							regstr = inpFileArr[0];		//regular expression pattern
							replpatstr = inpFileArr[1];	//replacement pattern
							// The list holds flat pairs: even index is the regex, the odd index
							// after it is its replacement spec.
							maskedPattrnObj.add(slno++, regstr);
							maskedPattrnObj.add(slno++, replpatstr);
						}
						else
						{
							throw new MasterCraftException("Pattern"+line+" is not correctly specified in "+patternFilePathForDataMasking);
						}
					}
				}				
			}
			catch (FileNotFoundException e)
			{
				throw new MasterCraftException("Error while reading masked pattern specified in file");
			}
			catch (IOException e)
			{
				throw new MasterCraftException("Error in parsing the string to mask given value in log based on masked pattern specified in file");
			}
			finally
			{
				// The reader stays set, as the mark that the file was read, but its file is closed.
				try
				{
					if (inpFileForDataMasking != null)
						inpFileForDataMasking.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return maskedPattrnObj;
	}

	/**
	 * This static method is used for masking of data before logging and is called by 
	 * Worker Thread.
	 */
	public static String parsingOfLofInfo(String stringvalstr)
	{
		String mtchresult = "";
		String mskdresult = "";
		
		//get the List of (Pattern to be matched --> desired behaviour) from instance
		ArrayList<String> lstofpattrn = ServerContext.getClientContext().getPatternObject();

		int noofpattrn = lstofpattrn.size();

		// Steps by two over the flat pair list, so an odd-length list fails on get(i+1).
		for (int i = 0; i < noofpattrn; i=i+2) //get one set of values which contains one regex pattern and one replacement pattern at a time
		{
			String regstr = lstofpattrn.get(i);		//regular expression pattern
			String replpatstr = lstofpattrn.get(i+1);	//replacement pattern
			
			Pattern pttrn = Pattern.compile(regstr);
			Matcher mtchpatrn = pttrn.matcher(stringvalstr); 	//stringVal is the log information which need to be mask

			while (mtchpatrn.find()) //getting the desired pattern(AB*1 *2:3 7 8:2) from current row
			{
				int mskstrtindx, mskchrno;
				mtchresult = mtchpatrn.group();
				int reslen= mtchresult.length();
				// Spec layout is a mask character token, then "start:count" tokens; for "X 2:3" on
				// "ABCDEF" this gives "AXXXEF".
				String[] replpatarr = replpatstr.split(" ");
				StringBuilder replc = new StringBuilder(mtchresult);

				for (int i1 = 1; i1 < replpatarr.length; i1++)//from row it takes the range values and also the character with which we need to masked within that range
				{
					String mskstr = replpatarr[0];
					char mskchr = mskstr.charAt(0);	//charcter present in row index 0	
					String mskdtlstr = replpatarr[i1];//(*2:3 7 8:2)

					String[] mskdtlarr = mskdtlstr.split(":"); //(*2 7 8)
					try
					{
						mskstrtindx = Integer.parseInt(mskdtlarr[0]);//string mask start index
						mskchrno = Integer.parseInt(mskdtlarr[1]);//No of character to be masked starting from startindex
						// A negative start counts from the match end: start -1 on a 6-character
						// match becomes 6, its last character, and -3 becomes 4.
						if(mskstrtindx<0)
							mskstrtindx = reslen + mskstrtindx + 1;

						//do the masking using one loop
						for(int j=mskstrtindx; j<mskstrtindx+mskchrno; j++)
						{
							// Start indexes are 1-based, so index j writes position j-1; a range
							// past the match end throws StringIndexOutOfBoundsException.
							replc.setCharAt(j-1, mskchr);
						}
					}
					catch (NumberFormatException e) 
					{
						throw new MasterCraftException("The mask pattern in dataMaskPrefix.txt file at "+patternFilePathForDataMasking+" is incorrect!!!");
					}

				}
				mskdresult = replc.toString();
				// String.replace changes every copy of the matched text in the whole message, not
				// only this match.
				stringvalstr = stringvalstr.replace(mtchresult,mskdresult);
			}
		}
		return stringvalstr;
	}	
}
