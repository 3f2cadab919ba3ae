/*
 * Question-and-answer pair that Firebase can map from database data, ignoring unknown fields, and
 * that can be passed in a Parcel.
 */
package simply.learn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Faq implements Parcelable {
    public static final Parcelable.Creator<Faq> CREATOR = new FaqCreator();
    public String question;
    public String answer;

    /**
     * No-argument constructor for Firebase's object mapping, which fills the public fields
     * afterwards.
     */
    public Faq() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: question first,
        // then answer.
        dest.writeString(this.question);
        dest.writeString(this.answer);
    }

    public Faq(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    protected Faq(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
    }
}
