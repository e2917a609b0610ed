package vrts.reporter.util;

import java.util.Vector;

public class IntegerArray
{

    // My array of ints.
    private int[] myIntArray = new int[0];
    // String delimitor for parsing and conversion.
    private String myDelimitor = ",";

    // Constructors.
    public IntegerArray()
    {
    }

    public IntegerArray(String arrayString)
    {
        myIntArray = parseArray(arrayString);
    }

    public IntegerArray(int[] IntArray)
    {
        // The array is kept, not copied, so the caller and getArray share it.
        myIntArray = IntArray;
    }

    public static IntegerArray decode(String s)
    {
        return new IntegerArray(s);
    }

    public int[] getArray()
    {
        return myIntArray;
    }

    // Parse method.
    // Parses out an array of int from a
    // given string. The string argument should
    // be specified as "#,#,#,#,#,#" etc.  with the
    // "myDelimitor" Character dividing each #.
    private int[] parseArray(String arrayString)
    {

        String tempHldr = arrayString;
        String tempSubStr = null;
        Vector tmpV = new Vector();
        Integer tmpInt = null;

        // Empty items are skipped: "1,,2," gives {1, 2} and "" gives an empty array. A blank item
        // such as " " fails in Integer.
        while(tempHldr.length() > 0)
        {
            int dex = tempHldr.indexOf(myDelimitor);
            if(dex < 0)
            {
                // Delimitor not found - Last item in the list.
                tempSubStr = tempHldr;
                // Empties the remainder to end the loop.
                tempHldr = "";
            } else if(dex == 0)
            {
                // No string specified. Don't add to list.
                tempSubStr = null;
                // Snip off the found delimitor.
                tempHldr = tempHldr.substring(dex + 1);
            } else
            {
                // Normal parsing.
                tempSubStr = tempHldr.substring(0, dex);
                tempHldr = tempHldr.substring(dex + 1);
            }

            if(tempSubStr != null)
            {
                // A NumberFormatException is not caught here.
                tmpInt = new Integer(tempSubStr.trim());
                tmpV.addElement(tmpInt);
            }
            tempSubStr = null;
        }

        // Translate to array.
        int[] tmpA = new int[tmpV.size()];
        // Copies the boxed values into a plain int array sized exactly to the count found.
        for(int i = 0; i < tmpV.size(); i++)
        {
            tmpA[i] = ((Integer)tmpV.elementAt(i)).intValue();
        }

        return tmpA;
    }

    // String conversion method.
    // Returns a string representation of myIntArray.
    public String toString()
    {
        // Output "1,2,3" has no spaces and parses back to the same values; an empty array gives
        // "".
        StringBuffer tmpSB = new StringBuffer();

        if(myIntArray.length > 0)
        {
            int i = 0;
            for(i = 0; i < myIntArray.length - 1; i++)
            {
                tmpSB.append(myIntArray[i]);
                tmpSB.append(myDelimitor);
            }
            // After the loop i is the last index, so no delimiter trails.
            tmpSB.append(myIntArray[i]);
        }

        return tmpSB.toString();
    }

}
