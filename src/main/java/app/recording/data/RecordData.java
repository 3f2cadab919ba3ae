/*
 * Holds one recording entry as an integer index plus two formatted time strings. It is built
 * either directly or through Companion.fromJson, which reads session_start and session_duration as
 * longs and formats them with TimeFormatter. toJson writes the three fields under the keys index,
 * timeStart and timeClose. Equality, hashing and toString all use the same three fields.
 */
package app.recording.data;

import app.context.TimeFormatter;
import app.events.JsonSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordData implements JsonSerializable {
  public static final Companion Companion = new Companion(null);
  public final int index;
  public final String timeStart;
  public final String timeClose;

  public RecordData(int index, String timeStart, String timeClose) {
    Intrinsics.checkParameterIsNotNull(timeStart, "timeStart");
    Intrinsics.checkParameterIsNotNull(timeClose, "timeClose");
    this.index = index;
    this.timeStart = timeStart;
    this.timeClose = timeClose;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("index", index);
    json.put("timeStart", timeStart);
    json.put("timeClose", timeClose);
    return json;
  }

  public static final class Companion {
    /**
     * The recordingOrder string becomes the index. getLong throws JSONException when either key is
     * absent or not numeric.
     */
    public final RecordData fromJson(String recordingOrder, JSONObject json) throws JSONException {
      Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
      Intrinsics.checkParameterIsNotNull(json, "json");
      return new RecordData(
          recordingOrder,
          json.getLong("session_start"),
          json.getLong("session_duration"));
    }

    public Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public RecordData(String recordingOrder, long recordingStart, long recordingDuration) {
    this(
        Integer.parseInt(recordingOrder),
        TimeFormatter.Companion.formatTime(recordingStart),
        TimeFormatter.Companion.formatTime(recordingDuration)
    );
    Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
  }

  @Override
  public boolean equals(Object other) {
    // A reference to the same object returns true at once, without comparing fields.
    if (this != other) {
      if (other instanceof RecordData) {
        RecordData obj = (RecordData) other;
        if ((this.index == obj.index) && Intrinsics.areEqual((Object) this.timeStart, (Object) obj.timeStart) && Intrinsics.areEqual((Object) this.timeClose, (Object) obj.timeClose)) {
          return true;
        }
      }
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field is combined with multiplier 31. For index 1, the result is (31 + startHash) * 31
    // + closeHash. A null string counts as 0.
    int result = Integer.hashCode(this.index) * 31;
    String value = this.timeStart;
    int closeHash = 0;
    int startHash;
    if (value != null) {
      startHash = value.hashCode();
    } else {
      startHash = 0;
    }

    result = (result + startHash) * 31;
    value = this.timeClose;
    if (value != null) {
      closeHash = value.hashCode();
    }

    return result + closeHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = common.text.StringBuilders.create("RecordData(index=");
    builder.append(this.index);
    builder.append(", timeStart=");
    builder.append(this.timeStart);
    builder.append(", timeClose=");
    builder.append(this.timeClose);
    builder.append(")");
    return builder.toString();
  }
}
