/*
 * Holds one notification message and turns it into an Android Parcel and back, so it can travel
 * inside a Bundle; the detail screen reads it back under the "MY_MESSAGE" key. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order. That order
 * differs from the field declarations: link and buttonText come before date, and code comes after
 * it.
 */
package app.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Message implements Parcelable {

    public Long messageId;

    public String imageUrl;

    public String title;

    public String source;

    public String body;

    public String category;

    public String code;

    public String link;

    public String buttonText;

    public Date date;

    /**
     * Boxed and written with writeValue, so a null here survives a round trip instead of turning
     * into false.
     */
    public Boolean starred = false;

    public boolean enabled = true;

    public Message() {
    }

    public Message(Parcel in) {
        // Read with readValue to match writeValue, which keeps a null id as null.
        messageId = (Long) in.readValue(Long.class.getClassLoader());
        imageUrl = in.readString();
        title = in.readString();
        source = in.readString();
        body = in.readString();
        category = in.readString();
        link = in.readString();
        buttonText = in.readString();
        long tmpDate = in.readLong();
        // -1 is the marker that writeToParcel uses for a missing date.
        date = tmpDate != -1 ? new Date(tmpDate) : null;
        code = in.readString();
        starred = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Stored as a single byte, 1 for true and 0 for false, because it is a primitive boolean.
        enabled = in.readByte() != 0;
    }

    /**
     * Used by Parcel and Bundle to rebuild Message objects, for example when the detail screen
     * calls getParcelable.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageId);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(body);
        dest.writeString(category);
        dest.writeString(link);
        dest.writeString(buttonText);
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeString(code);
        dest.writeValue(starred);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
