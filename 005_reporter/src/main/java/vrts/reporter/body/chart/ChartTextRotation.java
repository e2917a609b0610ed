/*
 * Lists four text rotations as fixed instances, each with a display name and a numeric value from
 * 0 to 3. A shared table, filled by the constructor, maps names back to instances without regard
 * to case.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

/**
 * Types of rotation for chart text
 * @see vrts.reporter.body.chart.ChartStyleProperties
 */
public class ChartTextRotation
{
   /**
    * Must be declared before the constants: static initialisers run in textual order, and each
    * constructor's put needs the table to exist already.
    */
   private static Hashtable table = new Hashtable();

   public final static ChartTextRotation ROTATE_NONE       = new ChartTextRotation("ROTATE_0", 0);
   public final static ChartTextRotation ROTATE_90    = new ChartTextRotation("ROTATE_90", 1);
   public final static ChartTextRotation ROTATE_180    = new ChartTextRotation("ROTATE_180", 2);
   public final static ChartTextRotation ROTATE_270    = new ChartTextRotation("ROTATE_270", 3);

   private String name;
   private int value;

   protected ChartTextRotation(String name, int value)
   {
      // Keys are the lowercased name, not the field name, so decode("Rotate_0") returns
      // ROTATE_NONE while decode("ROTATE_NONE") throws. A later instance with the same name
      // replaces the earlier entry.
      table.put(name.toLowerCase(), this);
      this.name   = name;
      this.value   = value;
   }

   /**
    * Get corresponding object
    * 
    * @exception IllegalArgumentException when type not recognized
    */
   public static ChartTextRotation decode(String typeString)
   {
      // A null argument throws NullPointerException from toLowerCase before the lookup.
      ChartTextRotation type = 
         (ChartTextRotation)table.get(typeString.toLowerCase());
      if (type == null)
         throw new IllegalArgumentException(typeString + " is not not a recognized chart text rotation type");
      return type;
   }

   /** 
    * Numeric value of this rotation
    */
   public int getValue()
   {
      return value;
   }
   
   public String toString()
   {
      return name;
   }
}
