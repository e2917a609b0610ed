package vrts.reporter.body;

/**
 * This s a class we use to pick data off the screen given the 
 * screen input coordinates.
 *
 */
public 
class      DataPick {

  //
  // instance data members
  //
  
  // values
  protected int distance;
  
  // locations
  protected DataCoordinates coordinates;
  
  /**
   * Pairs a data position with the int distance of the pick.
   */
  public
  DataPick(DataCoordinates coords, int distance) {
    setCoordinates(coords);
    setDistance(distance);
  }
  
  
  // accessors
  
  public DataCoordinates getCoordinates() {
    return coordinates;
  }
  
  public int getDistance() {
    return distance;
  }
  
  
  // mutators
  
  public void setCoordinates(DataCoordinates coords) {
    coordinates = coords;
  }
  
  public void setDistance(int dist) {
    distance = dist;
  }
}
