/*
 * Holds one drug entry as a plain Gson model. Each annotated field takes its value from the JSON
 * key named in its annotation, and the getters and setters read and write the fields without
 * checks. Every field is a reference type, so a key missing from the JSON leaves null, and only
 * getTradeNames replaces null, with an empty string. No constructor is declared, so the implicit
 * no-argument one is the one Gson and callers use.
 */
package com.fenlatec.saykyan.model;

import com.google.gson.annotations.SerializedName;

public class Drug{

	/**
	 * Boxed, so an entry without an id keeps null rather than 0.
	 */
	@SerializedName("id")
	private Integer id;

	@SerializedName("name")
	private String name;

	@SerializedName("burmese_name")
	private String burmeseName;

	@SerializedName("generic_name")
	private String genericName;

	/**
	 * The key mixes upper- and lower-case letters and must match the JSON exactly.
	 */
	@SerializedName("ATC_codes")
	private String atcCodes;

	@SerializedName("trade_names")
	private String tradeNames;

	/**
	 * The adult dosage is read from the plain dosage key, while the child dosage has its own
	 * child_dosage key.
	 */
	@SerializedName("dosage")
	private String adultDosage;

	@SerializedName("child_dosage")
	private String childDosage;

	@SerializedName("note")
	private String note;

	@SerializedName("cautions")
	private String cautions;

	@SerializedName("mechanism_of_action")
	private String mechanismOfAction;

	@SerializedName("contraindication")
	private String contraindication;

	@SerializedName("side_effect")
	private String sideEffect;

	@SerializedName("drug_interaction")
	private String drugInteraction;

	@SerializedName("food_and_alcohol_interaction")
	private String foodAndAlcoholInteraction;

	@SerializedName("pregnancy_and_lactation")
	private String pregnancyAndLactation;

	@SerializedName("in_case_of_emergency")
	private String inCaseOfEmergency;

	@SerializedName("ingredients")
	private String ingredients;

	@SerializedName("source")
	private String source;

	@SerializedName("storage")
	private String storage;

	/**
	 * Both FDA fields read keys with capitals and underscores. Gson matches keys case-sensitively,
	 * so the exact spelling decides whether a value is filled.
	 */
	@SerializedName("Myanmar_FDA_Approve")
	private String myanmarFDAApprove;

	/**
	 * Kept as the raw JSON string; no date parsing happens in this class.
	 */
	@SerializedName("FDA_Expired_Date")
	private String myanmarFDAExpiredDate;

	@SerializedName("drug_importer")
	private String drugImporter;

	@SerializedName("drug_manufacturer")
	private String drugManufacturer;

	@SerializedName("burmese_classification")
	private String burmeseClassification;

	@SerializedName("doctor_prescription")
	private String doctorPrescription;

	@SerializedName("uses")
	private String uses;

	@SerializedName("appearance")
	private String appearance;

	@SerializedName("image_link")
	private String imageLink;

	@SerializedName("keywords")
	private String keywords;

	/**
	 * Also a string, so comparing priorities compares text, where "10" sorts before "9".
	 */
	@SerializedName("priority")
	private String priority;

	@SerializedName("drug_url")
	private String drugUrl;

	@SerializedName("country")
	private String country;

	/**
	 * With no annotation, Gson's default naming reads this field from a key named weight, and the
	 * next one from classification, unless the Gson instance sets another naming policy.
	 */
	private String weight;

	private String classification;

	public String getAdultDosage() {
		return adultDosage;
	}

	public String getAppearance() {
		return appearance;
	}

	public String getAtcCodes() {
		return atcCodes;
	}

	public String getBurmeseClassification() {
		return burmeseClassification;
	}

	public String getBurmeseName() {
		return burmeseName;
	}

	public String getCautions() {
		return cautions;
	}

	public String getChildDosage() {
		return childDosage;
	}

	/**
	 * Reads a different field from getBurmeseClassification; only the Burmese one has an explicit
	 * JSON key.
	 */
	public String getClassification() {
		return classification;
	}

	public String getContraindication() {
		return contraindication;
	}

	public String getCountry() {
		return country;
	}

	public String getDoctorPrescription() {
		return doctorPrescription;
	}

	public String getDrugImporter() {
		return drugImporter;
	}

	public String getDrugInteraction() {
		return drugInteraction;
	}

	public String getDrugManufacturer() {
		return drugManufacturer;
	}

	public String getDrugUrl() {
		return drugUrl;
	}

	public String getFoodAndAlcoholInteraction() {
		return foodAndAlcoholInteraction;
	}

	public String getGenericName() {
		return genericName;
	}

	/**
	 * May return null, as may every getter here except getTradeNames.
	 */
	public Integer getId() {
		return id;
	}

	public String getImageLink() {
		return imageLink;
	}

	public String getInCaseOfEmergency() {
		return inCaseOfEmergency;
	}

	public String getIngredients() {
		return ingredients;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getMechanismOfAction() {
		return mechanismOfAction;
	}

	public String getMyanmarFDAApprove() {
		return myanmarFDAApprove;
	}

	public String getMyanmarFDAExpiredDate() {
		return myanmarFDAExpiredDate;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getPregnancyAndLactation() {
		return pregnancyAndLactation;
	}

	public String getPriority() {
		return priority;
	}

	public String getSideEffect() {
		return sideEffect;
	}

	public String getSource() {
		return source;
	}

	public String getStorage() {
		return storage;
	}

	public String getTradeNames() {
		// Null becomes an empty string, so callers can use the result without a null check. A
		// stored empty string comes back unchanged.
		return tradeNames==null?"":tradeNames;
	}

	public String getUses() {
		return uses;
	}

	/**
	 * Returns whatever was set or read from the weight key, with no unit or number parsing.
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * Setters store the value as given, null included, with no trimming or validation.
	 */
	public void setAdultDosage(String adultDosage) {
		this.adultDosage = adultDosage;
	}

	public void setAppearance(String appearance) {
		this.appearance = appearance;
	}

	public void setAtcCodes(String atcCodes) {
		this.atcCodes = atcCodes;
	}

	public void setBurmeseClassification(String burmeseClassification) {
		this.burmeseClassification = burmeseClassification;
	}

	public void setBurmeseName(String burmeseName) {
		this.burmeseName = burmeseName;
	}

	public void setCautions(String cautions) {
		this.cautions = cautions;
	}

	public void setChildDosage(String childDosage) {
		this.childDosage = childDosage;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public void setContraindication(String contraindication) {
		this.contraindication = contraindication;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDoctorPrescription(String doctorPrescription) {
		this.doctorPrescription = doctorPrescription;
	}

	public void setDrugImporter(String drugImporter) {
		this.drugImporter = drugImporter;
	}

	public void setDrugInteraction(String drugInteraction) {
		this.drugInteraction = drugInteraction;
	}

	public void setDrugManufacturer(String drugManufacturer) {
		this.drugManufacturer = drugManufacturer;
	}

	public void setDrugUrl(String drugUrl) {
		this.drugUrl = drugUrl;
	}

	public void setFoodAndAlcoholInteraction(String foodAndAlcoholInteraction) {
		this.foodAndAlcoholInteraction = foodAndAlcoholInteraction;
	}

	public void setGenericName(String genericName) {
		this.genericName = genericName;
	}

	/**
	 * Accepts null, which getId then returns.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public void setInCaseOfEmergency(String inCaseOfEmergency) {
		this.inCaseOfEmergency = inCaseOfEmergency;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setMechanismOfAction(String mechanismOfAction) {
		this.mechanismOfAction = mechanismOfAction;
	}

	public void setMyanmarFDAApprove(String myanmarFDAApprove) {
		this.myanmarFDAApprove = myanmarFDAApprove;
	}

	public void setMyanmarFDAExpiredDate(String myanmarFDAExpiredDate) {
		this.myanmarFDAExpiredDate = myanmarFDAExpiredDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPregnancyAndLactation(String pregnancyAndLactation) {
		this.pregnancyAndLactation = pregnancyAndLactation;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setSideEffect(String sideEffect) {
		this.sideEffect = sideEffect;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	/**
	 * Storing null is allowed; getTradeNames still returns an empty string afterwards.
	 */
	public void setTradeNames(String tradeNames) {
		this.tradeNames = tradeNames;
	}

	public void setUses(String uses) {
		this.uses = uses;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
