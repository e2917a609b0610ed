/*
 * Encodes rules into XML and reads them back through Encodable.create. The xml helper encodes into
 * an XMLEncoding with a RULE root and serializes it with XMLStreamer to bytes, which a new
 * XMLEncoding then parses. Tests cover a full rule with a compound condition and an action, a rule
 * index summary, and inputs that must raise EncodingX.
 */
package vrts.ruleengine;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.junit.Test;

import vrts.isis.action.AlertNameCondition;
import vrts.isis.action.AlertNameRule;
import vrts.isis.action.AlertSeverityCondition;
import vrts.isis.action.CommandPromptAction;
import vrts.ruleengine.framework.AndCondition;
import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.framework.RuleIndex;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Rule;
import vrts.ruleengine.xml.XMLEncoding;
import vrts.ruleengine.xml.XMLStreamer;

/** The rule XML the rule broker exchanges: written and read back, and refused when unknown. */
public class RuleEncodingTest
{
    private static byte[] xml(Encodable encodable) throws Exception
    {
        XMLEncoding encoding = new XMLEncoding("RULE");
        encodable.encode(encoding);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new XMLStreamer(out).serialize(encoding);
        return out.toByteArray();
    }

    @Test
    public void aRuleReadsBackAsWritten() throws Exception
    {
        Vector names = new Vector();
        names.add("event.alert.vxvm.disk.failed");
        AndCondition condition = new AndCondition(new AlertNameCondition(names),
                                                  new AlertSeverityCondition((short)5));
        // The command holds a quote and a newline, and the name below an ampersand, so the round
        // trip also checks that these characters are escaped and restored.
        AlertNameRule rule = new AlertNameRule(condition, new CommandPromptAction("run \"x\"\nnow", true));
        rule.id(42);
        rule.name("Disks & volumes");
        // The rule is disabled, so assertFalse below fails if the flag is lost on the way.
        rule.flags().enabled(false);

        // The class of the result is chosen from the XML, not by the caller; the instanceof check
        // confirms an AlertNameRule came back.
        Rule copy = (Rule)Encodable.create(new XMLEncoding(xml(rule)));
        assertTrue(copy instanceof AlertNameRule);
        assertEquals(42, copy.id());
        assertEquals("Disks & volumes", copy.name());
        assertFalse(copy.flags().enabled());
        AndCondition and = (AndCondition)((AlertNameRule)copy).condition();
        assertEquals(names, ((AlertNameCondition)and.conditionAt(0)).names());
        assertEquals(5, ((AlertSeverityCondition)and.conditionAt(1)).severities());
        CommandPromptAction action = (CommandPromptAction)((AlertNameRule)copy).action();
        assertEquals("run \"x\"\nnow", action.getCommand());
        assertTrue(action.writeToOutputEnabled());
    }

    @Test
    public void theSummaryListsEachRuleWithItsFlags() throws Exception
    {
        String summary = "<RULEINDEX CLASSID=\"" + RuleIndex.CLASSID + "\">"
            + "<RULE ID=\"3\" NAME=\"a\" ENABLED=\"false\" HIDDEN=\"true\"/><RULE ID=\"4\" NAME=\"b\"/></RULEINDEX>";
        // Entry 3 carries ENABLED false and HIDDEN true; entry 4 has neither attribute and reads
        // as enabled, so a missing ENABLED means enabled.
        RuleIndex.Entry[] entries = ((RuleIndex)Encodable.create(new XMLEncoding(summary.getBytes("UTF-8")))).toArray();
        assertEquals(2, entries.length);
        assertEquals(3, entries[0].id());
        assertFalse(entries[0].flags().enabled());
        assertTrue(entries[0].flags().hidden());
        assertTrue(entries[1].flags().enabled());
    }

    @Test
    public void unknownOrMissingClassesAreRefused() throws Exception
    {
        // Each of the three inputs must raise EncodingX: the first names a CLASSID the test
        // expects to be refused, the second has no CLASSID at all, and the third nests a CONDITION
        // whose CLASSID is CommandPromptAction's, an action class where a condition is read.
        String[] bad = { "<RULE CLASSID=\"00000000000000000000000000000000\"/>", "<RULE ID=\"1\"/>",
                         "<RULE CLASSID=\"" + AlertNameRule.CLASSID + "\"><CONDITION CLASSID=\""
                         + CommandPromptAction.CLASSID + "\" COMMAND=\"x\" LOGTOFILE=\"false\"/></RULE>" };
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                Encodable.create(new XMLEncoding(bad[i].getBytes("UTF-8")));
                fail("accepted " + bad[i]);
            }
            catch (EncodingX expected)
            {
            }
        }
    }
}
