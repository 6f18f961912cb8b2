/*
 * Parcelable creator that delegates: createFromParcel forwards to DefaultFinishEvent.CREATOR
 * through fromParcel, and newArray allocates a DefaultFinishEvent array of the requested length,
 * returned through the raw Object-typed interface.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator {

    public DefaultFinishEvent fromParcel(Parcel parcel) {
        return DefaultFinishEvent.CREATOR.createFromParcel(parcel);
    }

    public DefaultFinishEvent[] newEventArray(int i) {
        return new DefaultFinishEvent[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newEventArray(i);
    }
}
