/*
 * Parcelable creator that rebuilds a Faq through its Parcel constructor and allocates Faq arrays.
 */
package simply.learn.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FaqCreator implements Parcelable.Creator<Faq> {

	@Override
	public Faq createFromParcel(Parcel parcel) {
		return new Faq(parcel);
	}

	@Override
	public Faq[] newArray(int size) {
		return new Faq[size];
	}

}
