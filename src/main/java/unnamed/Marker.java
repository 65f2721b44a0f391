/*
 * Empty class that only declares it implements AppMarker.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

public class Marker implements AppMarker {
}
