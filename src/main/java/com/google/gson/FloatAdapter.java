/*
 * The Float counterpart of the same read and write steps, with the range check made on the float
 * value rather than the double.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class FloatAdapter extends TypeAdapter<Number> {
  final Gson gson;

  FloatAdapter(Gson gson) {
    super();
    this.gson = gson;
  }

  @Override
  public Float read(JsonReader reader) throws IOException {
    // A JsonToken.NULL token gives null rather than a Float; reader.nextNull() runs before
    // returning.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // The cast rounds to the nearest float, so 2.5 stays 2.5f, and a value beyond float range
    // becomes infinite instead of failing.
    return Float.valueOf((float) reader.nextDouble());
  }

  @Override
  public void write(JsonWriter writer, Number value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    float floatValue = value.floatValue();
    // Only the narrowed float goes to Gson.checkValidFloatingPoint; the writer still receives the
    // original Number.
    Gson.checkValidFloatingPoint(floatValue);
    // An Integer 3 is written as 3, not 3.0.
    writer.value(value);
  }
}
