/*
 * Wraps an alert object and turns its properties into display strings. The name is returned as
 * stored, the timestamp goes through TimeHelper, and the condition and description go through an
 * I18N lookup against the provider that created the data.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.TimeHelper;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public
class VmAlert extends VmAlertAbs {

  /**
   * Data not matching the alert code is rejected after super has run.
   */
  public VmAlert( IData data )
    throws InvalidTypeException
  {
    super( data );
    if( !data.isA(Codes.vrts_vxvm_alert)) {
      throw new InvalidTypeException();
    }

  }

  public String toString() {
      return new String(this.getName());
  }

  public String getName() {
      Property prop = data.getProperty("Name");
      if (prop != null) {
          return prop.getValue().toString();
      }
      return "";
  }


  /**
   * Gives "-" when the Timestamp property or its value is missing; otherwise the value must be a
   * Uint64 for parseDate.
   */
  public String getTimeStamp() {
      String result = "-";
        Property property = data.getProperty("Timestamp");
        Object temp = property != null ? property.getValue() : null;
        if (temp != null) {
            result = TimeHelper.parseDate((Uint64) temp).toString();
        }
        return result;
  }


  // 16 is the I18N property type
  public String getCondition() {
      Property property = data.getProperty("Condition");
      String result = "-";
      // A property of any other type, or no property at all, leaves the result at "-";
      // getDescription applies the same rule to Description.
      if (property != null && property.getPropertyType() == 16) {
          result = I18NUtility.lookup((I18N) property.getValue(), data.getCreatorProvider());
      }
      return result;
  }

  public String getDescription() {
      Property property = data.getProperty("Description");
      String i18nStr = "-";
      if (property != null && property.getPropertyType() == 16) {
          i18nStr = I18NUtility.lookup((I18N) property.getValue(), data.getCreatorProvider());
      }
      return i18nStr;
  }

}
