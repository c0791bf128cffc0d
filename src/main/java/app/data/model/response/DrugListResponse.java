/*
 * Gson model for the drug list response: the drugs are read from the JSON key "DATA" into a list
 * that starts out empty.
 */
package app.data.model.response;

import com.fenlatec.saykyan.model.DrugRaw;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrugListResponse implements Serializable {
  @SerializedName("DATA")
  public List<DrugRaw> drugs = new ArrayList<>();
}
