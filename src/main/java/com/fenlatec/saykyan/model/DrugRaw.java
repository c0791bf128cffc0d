package com.fenlatec.saykyan.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the downloaded drug list, stored as it is in the DRUG table; data is the drug's JSON
 * in URL-safe Base64.
 */
public class DrugRaw implements Serializable {

	/**
	 * Instances are Java-serialized, so a change of fields needs a new value here.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed so that a row whose JSON has no id gives null.
	 */
	@SerializedName("id")
	private Integer id;

	@SerializedName("name")
	private String name;

	@SerializedName("trade_names")
	private String tradeNames;

	@SerializedName("data")
	private String data;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTradeNames() {
		return tradeNames;
	}

	public String getData() {
		return data;
	}
}
