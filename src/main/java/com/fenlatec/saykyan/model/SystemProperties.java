/*
 * Holds one named integer setting together with an update date and a force-update flag. Gson fills
 * it from upper-case JSON keys, and the class is also Serializable.
 */
package com.fenlatec.saykyan.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemProperties implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -7965936534920842496L;

	@SerializedName("SYSTEM_PROPERTY")
	private String systemProperty;

	/**
	 * Boxed, so a missing VALUE stays null. The splash screen reads this for the DICTIONARY row
	 * and compares it with zero.
	 */
	@SerializedName("VALUE")
	private Integer value;

	@SerializedName("UPDATE_DATE")
	private String updateDate;

	@SerializedName("FORCE_UPDATE")
	private Boolean forceUpdate;

	/**
	 * Leaves every field null, for Gson or for callers that fill it through the setters.
	 */
	public SystemProperties() {	}

	public SystemProperties(String systemProperty, Integer value, String updateDate, Boolean forceUpdate) {
		this.systemProperty = systemProperty;
		this.value = value;
		this.updateDate = updateDate;
		this.forceUpdate = forceUpdate;
	}

	public Boolean getForceUpdate() {
		return forceUpdate;
	}

	public String getSystemProperty() {
		return systemProperty;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public Integer getValue() {
		return value;
	}

	public void setForceUpdate(Boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setSystemProperty(String systemProperty) {
		this.systemProperty = systemProperty;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
