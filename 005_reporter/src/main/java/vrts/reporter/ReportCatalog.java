package vrts.reporter;

/**
 * A collection of report definitions looked up by name.
 */
public interface ReportCatalog
{
  /**
   * Returns the ReportProperties stored under the name, or null if the
   * catalog holds no such report.
   */
  public ReportProperties getReport( String name );
}
