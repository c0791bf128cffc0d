package app.data.model.response;

import com.fenlatec.saykyan.model.SystemProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemPropertiesResponse implements Serializable {
  /**
   * Properties are read from the "SYSTEM_PROPERTIES" key; defaults to an empty list.
   */
  @g.d.e.b0.b("SYSTEM_PROPERTIES")
  public List<SystemProperties> properties = new ArrayList<>();
}
