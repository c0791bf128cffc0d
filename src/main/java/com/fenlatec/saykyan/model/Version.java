/*
 * Describes an app version notice read from JSON. It carries two version numbers, force-update,
 * update-available and uninstall flags, titles and messages each with a second variant under an
 * _mm key, and download, store and package strings. Gson fills the fields by their annotated keys,
 * and the Parcel constructor and writeToParcel move the same values into and out of a Parcel. The
 * with methods set a field and return the same instance, so calls can chain.
 */
package com.fenlatec.saykyan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Version implements Parcelable
{

    /**
     * Android rebuilds instances through this static field named CREATOR; createFromParcel hands
     * the parcel to the Parcel constructor.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {

        @SuppressWarnings({
            "unchecked"
        })
        public Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        // Returns an array of the given size filled with nulls.
        public Version[] newArray(int size) {
            return (new Version[size]);
        }

    }
    ;
    /**
     * Primitive fields default to 0 or false when their key is missing, unlike the String fields,
     * which stay null.
     */
    @SerializedName("version_code")
    private int versionCode;
    /**
     * version and versionCode come from separate keys, and nothing in this class relates one to
     * the other.
     */
    @SerializedName("version")
    private int version;
    @SerializedName("update_date")
    private String updateDate;
    /**
     * forceUpdate, updateAvailable and uninstall are independent flags; the class imposes no rule
     * between them.
     */
    @SerializedName("force_update")
    private boolean forceUpdate;
    @SerializedName("update_available")
    private boolean updateAvailable;
    @SerializedName("uninstall")
    private boolean uninstall;
    @SerializedName("title")
    private String title;
    @SerializedName("title_mm")
    private String titleMm;
    @SerializedName("message")
    private String message;
    @SerializedName("message_mm")
    private String messageMm;
    @SerializedName("download")
    private String download;
    @SerializedName("playstore")
    private String playstore;
    /**
     * The key package cannot serve as a Java field name, so the field is called packageName.
     */
    @SerializedName("package")
    private String packageName;

    /**
     * Used by Gson and by callers building an instance through the with methods; fields start at
     * 0, false or null.
     */
    public Version() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order or adding a
     * field in one method but not the other shifts every later value. int.class.getClassLoader()
     * returns null, as for every primitive class, and the boxed Integer and Boolean values need no
     * app loader.
     */
    public Version(Parcel in) {
        // readValue returns an Integer and the cast unboxes it. This works because writeToParcel
        // always writes a non-null boxed int.
        this.versionCode = ((int) in.readValue((int.class.getClassLoader())));
        this.version = ((int) in.readValue((int.class.getClassLoader())));
        // A null string written by writeString reads back as null.
        this.updateDate = ((String) in.readString());
        // The three flags follow the same pattern: a Boolean is read back and unboxed.
        this.forceUpdate = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.updateAvailable = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.uninstall = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.title = ((String) in.readString());
        this.titleMm = ((String) in.readString());
        this.message = ((String) in.readString());
        this.messageMm = ((String) in.readString());
        this.download = ((String) in.readString());
        this.playstore = ((String) in.readString());
        this.packageName = ((String) in.readString());
    }

    /**
     * 
     * @return
     *     The forceUpdate
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    /**
     * 
     * @param forceUpdate
     *     The force_update
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Mutates this instance rather than copying it. For example, new
     * Version().withForceUpdate(true).withVersion(3) yields one object with both values set.
     */
    public Version withForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /**
     * 
     * @return
     *     The updateAvailable
     */
    public boolean getUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * 
     * @param updateAvailable
     *     The update_available
     */
    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public Version withUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
        return this;
    }

    /**
     * 
     * @return
     *     The uninstall
     */
    public boolean getUninstall() {
        return uninstall;
    }

    /**
     * 
     * @param uninstall
     *     The uninstall
     */
    public void setUninstall(boolean uninstall) {
        this.uninstall = uninstall;
    }

    public Version withUninstall(boolean uninstall) {
        this.uninstall = uninstall;
        return this;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Version withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 
     * @return
     *     The titleMm
     */
    public String getTitleMm() {
        return titleMm;
    }

    /**
     * 
     * @param titleMm
     *     The title_mm
     */
    public void setTitleMm(String titleMm) {
        this.titleMm = titleMm;
    }

    public Version withTitleMm(String titleMm) {
        this.titleMm = titleMm;
        return this;
    }

    /**
     * 
     * @return
     *     The updateDate
     */
    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * 
     * @param updateDate
     *     The update_date
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Version withUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        return this;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public Version withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 
     * @return
     *     The messageMm
     */
    public String getMessageMm() {
        return messageMm;
    }

    /**
     * 
     * @param messageMm
     *     The message_mm
     */
    public void setMessageMm(String messageMm) {
        this.messageMm = messageMm;
    }

    public Version withMessageMm(String messageMm) {
        this.messageMm = messageMm;
        return this;
    }

    /**
     * 
     * @return
     *     The version
     */
    public int getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public Version withVersion(int version) {
        this.version = version;
        return this;
    }

    /**
     * 
     * @return
     *     The versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 
     * @param versionCode
     *     The version_code
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Version withVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * 
     * @return
     *     The download
     */
    public String getDownload() {
        return download;
    }

    /**
     * 
     * @param download
     *     The download
     */
    public void setDownload(String download) {
        this.download = download;
    }

    public Version withDownload(String download) {
        this.download = download;
        return this;
    }

    /**
     * 
     * @return
     *     The playstore
     */
    public String getPlaystore() {
        return playstore;
    }

    /**
     * 
     * @param playstore
     *     The playstore
     */
    public void setPlaystore(String playstore) {
        this.playstore = playstore;
    }

    public Version withPlaystore(String playstore) {
        this.playstore = playstore;
        return this;
    }

    /**
     * 
     * @return
     *     The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 
     * @param packageName
     *     The package
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null prints as the word null, so a null title
        // gives title='null'. Numbers and flags appear bare, as in versionCode=5.
        return new StringBuilder("Version{").append("versionCode=").append(versionCode)
                                            .append(", version=").append(version)
                                            .append(", updateDate='").append(updateDate).append('\'')
                                            .append(", forceUpdate=").append(forceUpdate)
                                            .append(", updateAvailable=").append(updateAvailable)
                                            .append(", uninstall=").append(uninstall)
                                            .append(", title='").append(title).append('\'')
                                            .append(", titleMm='").append(titleMm).append('\'')
                                            .append(", message='").append(message).append('\'')
                                            .append(", messageMm='").append(messageMm).append('\'')
                                            .append(", download='").append(download).append('\'')
                                            .append(", playstore='").append(playstore).append('\'')
                                            .append(", packageName='").append(packageName).append('\'')
                                            .append('}')
                                            .toString();
    }

    /**
     * Writes the thirteen fields in the order the Parcel constructor reads them. Ints and booleans
     * go through writeValue, which boxes them and records a type tag, and strings go through
     * writeString, which accepts null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(versionCode);
        dest.writeValue(version);
        dest.writeString(updateDate);
        dest.writeValue(forceUpdate);
        dest.writeValue(updateAvailable);
        dest.writeValue(uninstall);
        dest.writeString(title);
        dest.writeString(titleMm);
        dest.writeString(message);
        dest.writeString(messageMm);
        dest.writeString(download);
        dest.writeString(playstore);
        dest.writeString(packageName);
    }

    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

}
