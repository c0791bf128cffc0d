/*
 * Holds the outcome of a system-properties fetch: a success flag and a list of SystemProperties
 * that starts empty unless the two-argument constructor replaces it.
 */
package app.progress;

import com.fenlatec.saykyan.model.SystemProperties;

import java.util.ArrayList;
import java.util.List;

public class PropertiesResult {
    public boolean success;
    public List<SystemProperties> properties = new ArrayList<>();

    public PropertiesResult(boolean success) {
        this.success = success;
    }

    public PropertiesResult(boolean success, List<SystemProperties> properties) {
        this.success = success;
        this.properties = properties;
    }
}
