/*
 * Holds one search criterion made of a type, a property, a comparator and a value. getStatement
 * turns it into a query fragment that starts with " and ", so fragments can be appended one after
 * another. getDisplay turns it into localized text through MessageFormat, and equality is judged
 * on that text.
 */
package vrts.search;

import java.text.MessageFormat;

public class SearchStatement {
    private SearchType type;
    private SearchProperty property;
    private Comparator comparator;
    private String strvalue;
    private String strdisplay;

    public SearchStatement(SearchType type,  SearchProperty property, Comparator comparator, String value) {
	// The display text defaults to the raw value.
	this(type,property,comparator,value,value);
    }

    public SearchStatement(SearchType type,  SearchProperty property, Comparator comparator, String strvalue, String strdisplay){
	this.type = type;
        this.property = property;
	this.comparator = comparator;
	this.strvalue = strvalue;
	this.strdisplay = strdisplay;
    }

    /**
     * The comparator code picks the form. For example, param name, code 1 and value db give: and
     * "name" matches ".*db.*". Codes 2 and 3 match as prefix and suffix, and codes 6-8 leave the
     * value unquoted for numbers. Code 0 builds nothing, so for a non-custom property the result
     * is "".
     */
    public String getStatement(){
	String statement="";
        // For bitmask properties the value is a mask: code 4 tests that all its bits are set
        // (param & v == v), code 5 tests the opposite.
        if(property.getType()== SearchProperty.BITMASK_ARRAY){

                if(comparator.getType()== 4)
                    statement ="\""+property.getParam()+"\" & "+strvalue+" == "+strvalue;
                if(comparator.getType()== 5)
                    statement ="\""+property.getParam()+"\" & "+strvalue+" != "+strvalue;
                return " and "+statement;
        }

                
        if(comparator.getType()==9)statement="\""+property.getParam()+"\" == true";
        if(comparator.getType()==10)statement="\""+property.getParam()+"\" == false";
        if(comparator.getType()==1)statement="\""+property.getParam()+"\" matches \".*"+strvalue+".*\"";
        if(comparator.getType()==2)statement="\""+property.getParam()+"\" matches \""+strvalue+".*\"";
        if(comparator.getType()==3)statement="\""+property.getParam()+"\" matches \".*"+strvalue+"\"";
        if(comparator.getType()==4)statement="\""+property.getParam()+"\" == \""+strvalue+"\"";
        if(comparator.getType()==5)statement="\""+property.getParam()+"\" != \""+strvalue+"\"";
        if(comparator.getType()==6)statement="\""+property.getParam()+"\" > "+strvalue;
        if(comparator.getType()==7)statement="\""+property.getParam()+"\" < "+strvalue;
        if(comparator.getType()==8)statement="\""+property.getParam()+"\" == "+strvalue;

        // For custom kinds the REPLACE_STATEMENT token in the property's query is replaced. With
        // the query x REPLACE_STATEMENT y and condition C, the result is x and C y. Code 0 inserts
        // the empty condition without " and ", which leaves the template's own text.
        if(property.getType()==SearchProperty.CUSTOM_STRING ||
	property.getType()==SearchProperty.CUSTOM_SIZE ||
	property.getType()==SearchProperty.CUSTOM_STRING_ARRAY){
            //replace the token in the custom query with the statement
            StringBuffer buffer=new StringBuffer(property.getQuery());
            int index=buffer.toString().indexOf("REPLACE_STATEMENT");
            buffer.delete(index,index+"REPLACE_STATEMENT".length());
            if(comparator.getType()!=0){
                buffer.insert(index," and "+statement);
            }
            else{
                buffer.insert(index,statement);
            }
            statement=buffer.toString();
        }
        if(statement.length()>0)return " and "+statement;
        return "";
    }

    /**
     * The resource pattern is chosen by comparator code. Its arguments are {0} type, {1} property,
     * {2} comparator and {3} display value, and each is formatted through its toString.
     */
    public String getDisplay(){
        Object[] args;
        String s=null;
        if(comparator.getType()==0){
            args=new Object[]{type,property};
            s=MessageFormat.format(SearchCommon.resource.getText("SearchStatement_ANY"),args);
        }
        else if(comparator.getType()==9 || comparator.getType()==10){
            args=new Object[]{type,property,comparator};
            s=MessageFormat.format(SearchCommon.resource.getText("SearchStatement_TRUE_FALSE"),args);
        }
        //size or integer
        else if(comparator.getType()==6 ||
        comparator.getType()==7 ||
        comparator.getType()==8){
            args=new Object[]{type,property,comparator,strdisplay};
            s=MessageFormat.format(SearchCommon.resource.getText("SearchStatement_GREATER_LESS_EQUAL"),args);
        }
        else {//anything else
            args=new Object[]{type,property,comparator,strdisplay};
            s=MessageFormat.format(SearchCommon.resource.getText("SearchStatement_OTHER"),args);
        }

        return s;
    }

    /**
     * Overloads rather than overrides Object.equals, so it applies only when called with a
     * SearchStatement argument. Two statements with the same display text but different query
     * values count as equal.
     */
    public boolean equals(SearchStatement stm){
        if(getDisplay().equals(stm.getDisplay())){
            return true;
        }
        return false;
    }



    public String toString(){
        return getDisplay();
    }
}
