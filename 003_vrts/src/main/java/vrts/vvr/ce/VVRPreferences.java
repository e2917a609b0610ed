/*
 * Builds default settings for a 22-column table and hands them to a preference map. Each column
 * gets three entries: sequence number, visibility and width. Each key is the column's display text
 * from VVRCommon.resource plus a suffix, so the keys change whenever that resource text changes.
 */
package vrts.vvr.ce;

import java.util.Hashtable;

import vrts.common.preferences.VHashMap;

public class VVRPreferences {

  /**
   * Fills a local Hashtable with default column settings and passes it to prefmap.mergeDefaults as
   * the final step. Nothing touches prefmap before that call. Every column is set to shown. If two
   * resource keys resolved to the same text, the later column's three entries would overwrite the
   * earlier column's.
   */
  public void initPreferences(VHashMap prefmap) {

    String columnname;
    // Post-incremented once per column, so columns get positions 0 through 21 in the order they
    // are added here. Inserting a column in the middle shifts every later position by one.
    int seqno = 0;

    Hashtable table =  new Hashtable();

    // The key prefix is display text. For example, if this text were Name, the entries would be
    // Name.sequenceNumber = 0, Name.show = true and Name.width = 93.
    columnname = VVRCommon.resource.getText("COL_RDS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(93));

    columnname = VVRCommon.resource.getText("COL_PRIMARY_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(100));

    columnname = VVRCommon.resource.getText("COL_PRIMARY_STATE_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(100));

    columnname = VVRCommon.resource.getText("COL_SRLOG_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    // The two secondary-system columns get the widest default width, 213. The primary columns get
    // 100, and every column from mode onward gets 75.
    columnname = VVRCommon.resource.getText("COL_SEC_SYS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(213));

    columnname = VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(213));

    columnname = VVRCommon.resource.getText("COL_MODE_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_STATUS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_SRL_PROT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_LAT_PROT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_UPPER_THR_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_LOWER_THR_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_PACKETS_SENT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_TIME_OUT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_PACKET_SIZE_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_TDI_ERRORS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_NO_MEM_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_NUMBER_RT_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    columnname = VVRCommon.resource.getText("COL_AVG_RT_TIME_ID");

    table.put(columnname + ".sequenceNumber", new Integer(seqno++));
    table.put(columnname + ".show", new Boolean(true));
    table.put(columnname + ".width", new Integer(75));

    // The table holds 66 entries here, three for each of the 22 columns, before it is passed on in
    // one call.
    prefmap.mergeDefaults(table);
  }
}
