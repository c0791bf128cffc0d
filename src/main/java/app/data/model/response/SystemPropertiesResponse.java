/*
 * Gson model for the system properties response: the entries are read from the JSON key
 * "SYSTEM_PROPERTIES" into a list that starts out empty.
 */
package app.data.model.response;

import com.fenlatec.saykyan.model.SystemProperties;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemPropertiesResponse implements Serializable {
  @SerializedName("SYSTEM_PROPERTIES")
  public List<SystemProperties> properties = new ArrayList<>();
}
